/*
 * Shared stateless function that turns a StepPayload into whatever SignupFragment.Step2.mapResult
 * returns, after checking for a PatchProxy redirect.
 */
package unnamed;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SignupStep2ResultMapper implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private SignupStep2ResultMapper() {
    }

    private static final SignupStep2ResultMapper INSTANCE = new SignupStep2ResultMapper();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // If isSupport finds a redirect, the dispatched result is returned and mapResult is
        // bypassed.
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, 30696, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, 30696, new Class[]{Object.class}, Object.class);
        }
        // A value of another type throws ClassCastException here, and null is passed through to
        // mapResult.
        return SignupFragment.Step2.mapResult((StepPayload) o);
    }
}
