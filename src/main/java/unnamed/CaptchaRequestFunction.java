/*
 * Function that holds one CaptchaApi and, on each call, returns api.captcha applied to the input
 * cast to String. It is built only through of(), and a patch on patchRedirect can replace either
 * of() or call.
 */
package unnamed;

import com.meituan.passport.api.CaptchaApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CaptchaRequestFunction implements Function {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once at construction and not checked in of(), so a null api fails with
     * NullPointerException only when call runs unpatched.
     */
    private final CaptchaApi api;

    private CaptchaRequestFunction(CaptchaApi api) {
        this.api = api;
    }

    public static Function of(CaptchaApi api) {
        if (PatchProxy.isSupport(new Object[]{api}, null, patchRedirect, true, 31051, new Class[]{CaptchaApi.class}, Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{api}, null, patchRedirect, true, 31051, new Class[]{CaptchaApi.class}, Function.class);
        } else {
            return new CaptchaRequestFunction(api);
        }
    }

    public Object call(Object t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, patchRedirect, false, 31050, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{t}, this, patchRedirect, false, 31050, new Class[]{Object.class}, Object.class);
        }
        // An input that is neither a String nor null throws ClassCastException before the api is
        // reached.
        return api.captcha((String)t);
    }
}
