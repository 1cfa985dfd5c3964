/*
 * Exposes the Step3 request mapping as a single shared Function over BindPhoneRequest inputs. As
 * in every call here, a PatchProxy redirect is checked before delegating.
 */
package unnamed;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Shared stateless instance that delegates to SignupFragment.Step3.mapRequest, not to its Step2
 * namesake.
 */
public final class SignupStep3RequestMapper implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private SignupStep3RequestMapper() {
    }

    private static final SignupStep3RequestMapper INSTANCE = new SignupStep3RequestMapper();

    /**
     * Returns the one shared instance; no state is kept between calls.
     */
    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // A redirect returns its own value, and mapRequest is never called.
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, 30614, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, 30614, new Class[]{Object.class}, Object.class);
        }
        // The input must be a BindPhoneRequest or null, otherwise the cast throws
        // ClassCastException.
        return SignupFragment.Step3.mapRequest((BindPhoneRequest) o);
    }
}
