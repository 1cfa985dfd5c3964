/*
 * Adapts a string step of a reactive chain into a Function by forwarding each value, a captured
 * delegate Function and a FragmentActivity to CaptchaDialogFragment.handleString.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.dialogs.CaptchaDialogFragment;

public final class CaptchaActivityStringFunc implements Function{
    private final Function delegate;
    private final FragmentActivity activity;

    private CaptchaActivityStringFunc(Function delegate, FragmentActivity activity) {
        this.delegate = delegate;
        this.activity = activity;
    }

    public static Function create(Function delegate, FragmentActivity activity) {
        return new CaptchaActivityStringFunc(delegate, activity);
    }

    @Override
    public Object call(Object argument) {
        // The cast throws ClassCastException if upstream emits anything other than a String; null
        // passes the cast unchanged.
        return CaptchaDialogFragment.handleString(delegate, activity, (String) argument);
    }
}
