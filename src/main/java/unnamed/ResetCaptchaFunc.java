/*
 * Function bound to a ResetPasswordFragment, an OpenApi and two strings, all fixed at creation.
 * Each call passes them, with the incoming CharSequence last, to
 * ResetPasswordFragment.requestWithCaptcha and returns its result. Instances are built only
 * through create, which a patch can itself replace.
 */
package unnamed;

import com.meituan.passport.ResetPasswordFragment;
import com.meituan.passport.api.OpenApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResetCaptchaFunc implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The four fields are final and set once, so a single instance reuses the same fragment, api
     * and strings for every input it receives.
     */
    private final ResetPasswordFragment fragment;
    private final OpenApi api;
    private final String stringOne;
    private final String stringTwo;

    private ResetCaptchaFunc(ResetPasswordFragment fragment, OpenApi api, String stringOne, String stringTwo) {
        this.fragment = fragment;
        this.api = api;
        this.stringOne = stringOne;
        this.stringTwo = stringTwo;
    }

    public static Function create(ResetPasswordFragment fragment, OpenApi api, String stringOne, String stringTwo) {
        // create is static, so the hook check passes null instead of an instance; a patch may
        // return a different Function.
        if (PatchProxy.isSupport(new Object[]{fragment, api, stringOne, stringTwo}, null, changeQuickRedirect, true, 31399,
                new Class[]{ResetPasswordFragment.class, OpenApi.class, String.class, String.class}, Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{fragment, api, stringOne, stringTwo}, null, changeQuickRedirect, true, 31399,
                    new Class[]{ResetPasswordFragment.class, OpenApi.class, String.class, String.class}, Function.class);
        }
        return new ResetCaptchaFunc(fragment, api, stringOne, stringTwo);
    }

    @Override
    public Object call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 31398, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 31398, new Class[]{Object.class},
                    Object.class);
        }
        // Input of any type other than CharSequence throws ClassCastException here, before
        // requestWithCaptcha is reached.
        return ResetPasswordFragment.requestWithCaptcha(fragment, api, stringOne, stringTwo, (CharSequence) o);
    }
}
