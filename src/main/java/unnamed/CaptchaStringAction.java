/*
 * Consumer that ends a chain by handing each emitted String, with the fragment captured at
 * creation, to CaptchaDialogFragment.onCaptchaString.
 */
package unnamed;

import com.meituan.passport.dialogs.CaptchaDialogFragment;

public final class CaptchaStringAction implements Consumer {

    private final CaptchaDialogFragment fragment;

    private CaptchaStringAction(CaptchaDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(CaptchaDialogFragment fragment) {
        return new CaptchaStringAction(fragment);
    }

    @Override
    public void call(Object result) {
        // Non-String items fail the cast before the handler runs.
        CaptchaDialogFragment.onCaptchaString(fragment, (String) result);
    }
}
