/*
 * Adapts a CaptchaApi into a Function: each call casts its input to String and returns whatever
 * api.captcha returns for it. Instances come only from create, which captures the api for later
 * calls.
 */
package unnamed;

import com.meituan.passport.api.CaptchaApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CaptchaFetcher implements Function {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Held for the life of the instance. A null api is stored as is and fails only when call runs.
     */
    private final CaptchaApi api;

    private CaptchaFetcher(CaptchaApi api) {
        this.api = api;
    }

    public static Function create(CaptchaApi api) {
        if (PatchProxy.isSupport(new Object[]{api}, null, patchRedirect, true, 30317, new Class[]{CaptchaApi.class}, Function.class)) {
            return (Function)PatchProxy.accessDispatch(new Object[]{api}, null, patchRedirect, true, 30317, new Class[]{CaptchaApi.class}, Function.class);
        } else {
            return new  CaptchaFetcher(api);
        }
    }

    public Object call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, 30316, new Class[]{Object.class}, Object.class)) {
            return (Object)PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, 30316, new Class[]{Object.class}, Object.class);
        } else {
            return this.api.captcha((String) value);
        }
    }
}
