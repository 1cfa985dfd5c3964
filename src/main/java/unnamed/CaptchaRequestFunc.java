/*
 * Function that turns each upstream value into a captcha request by passing it, together with a
 * CachedStringSource and a CaptchaApi, to CaptchaDialogFragment.requestCaptcha.
 */
package unnamed;

import com.meituan.passport.api.CaptchaApi;
import com.meituan.passport.dialogs.CaptchaDialogFragment;

public final class CaptchaRequestFunc implements Function {
    private final CachedStringSource presenter;
    private final CaptchaApi api;

    private CaptchaRequestFunc(CachedStringSource presenter, CaptchaApi api) {
        this.presenter = presenter;
        this.api = api;
    }

    public static Function create(CachedStringSource presenter, CaptchaApi api) {
        return new CaptchaRequestFunc(presenter, api);
    }

    @Override
    public Object call(Object argument) {
        // Unlike the sibling Functions, no cast is applied here, so any argument type reaches
        // requestCaptcha.
        return CaptchaDialogFragment.requestCaptcha(presenter, api, argument);
    }
}
