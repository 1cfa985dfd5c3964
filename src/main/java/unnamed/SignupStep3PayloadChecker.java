/*
 * Adapts the static check method on Step3 to the one-argument Function interface. A PatchProxy
 * redirect, when installed, takes precedence over the delegation.
 */
package unnamed;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Shared stateless instance that delegates to SignupFragment.Step3.checkPayload, not to its Step2
 * namesake.
 */
public final class SignupStep3PayloadChecker implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private SignupStep3PayloadChecker() {
    }

    private static final SignupStep3PayloadChecker INSTANCE = new SignupStep3PayloadChecker();

    /**
     * Callers all share this single instance, which holds no state, so one instance serves every
     * use.
     */
    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, 30368, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, 30368, new Class[]{Object.class}, Object.class);
        }
        // Only a StepPayload or null passes the cast; any other type throws ClassCastException.
        return SignupFragment.Step3.checkPayload((StepPayload) o);
    }
}
