/*
 * Wraps the Step3 payload conversion as a reusable one-argument function. A PatchProxy redirect
 * can replace its result, so the patched result, not the delegation, is what callers then receive.
 */
package unnamed;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Shared stateless instance that passes each StepPayload to SignupFragment.Step3.convertPayload,
 * not to the Step2 method of the same name.
 */
public final class SignupStep3PayloadConverter implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private SignupStep3PayloadConverter() {
    }

    private static final SignupStep3PayloadConverter INSTANCE = new SignupStep3PayloadConverter();

    /**
     * The same instance is returned on every call, and the private constructor prevents others.
     */
    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // If isSupport finds a redirect, the cast and convertPayload below are skipped entirely.
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, 31316, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, 31316, new Class[]{Object.class}, Object.class);
        }
        // Passing anything other than a StepPayload or null throws ClassCastException before
        // convertPayload runs.
        return SignupFragment.Step3.convertPayload((StepPayload) o);
    }
}
