/*
 * Shared stateless function that returns SignupFragment.Step3.mapPayload applied to each
 * StepPayload, after the PatchProxy redirect check.
 */
package unnamed;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SignupStep3PayloadMapper implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private SignupStep3PayloadMapper() {
    }

    private static final SignupStep3PayloadMapper INSTANCE = new SignupStep3PayloadMapper();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // A present redirect's value is returned instead, and mapPayload does not run.
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, 31515, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, 31515, new Class[]{Object.class}, Object.class);
        }
        // Any input that is neither a StepPayload nor null throws ClassCastException at this cast.
        return SignupFragment.Step3.mapPayload((StepPayload) o);
    }
}
