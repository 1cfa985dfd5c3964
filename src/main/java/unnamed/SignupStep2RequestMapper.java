/*
 * Shared stateless function that hands each BindPhoneRequest to SignupFragment.Step2.mapRequest
 * and returns what it gives back, after the PatchProxy redirect check.
 */
package unnamed;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SignupStep2RequestMapper implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private SignupStep2RequestMapper() {
    }

    private static final SignupStep2RequestMapper INSTANCE = new SignupStep2RequestMapper();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // A matched redirect returns its own value, and mapRequest is not called.
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, 31999, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, 31999, new Class[]{Object.class}, Object.class);
        }
        // The input must be a BindPhoneRequest or null, otherwise the cast throws
        // ClassCastException.
        return SignupFragment.Step2.mapRequest((BindPhoneRequest) o);
    }
}
