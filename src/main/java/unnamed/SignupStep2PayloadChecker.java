/*
 * Shared stateless function that runs SignupFragment.Step2.checkPayload on each StepPayload and
 * returns its result, unless a PatchProxy redirect handles the call.
 */
package unnamed;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SignupStep2PayloadChecker implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private SignupStep2PayloadChecker() {
    }

    private static final SignupStep2PayloadChecker INSTANCE = new SignupStep2PayloadChecker();

    /**
     * Returns the same instance every time, and the private constructor allows no other.
     */
    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, 31696, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, 31696, new Class[]{Object.class}, Object.class);
        }
        // The cast throws ClassCastException for anything but a StepPayload or null. Null is
        // passed on unchanged to checkPayload.
        return SignupFragment.Step2.checkPayload((StepPayload) o);
    }
}
