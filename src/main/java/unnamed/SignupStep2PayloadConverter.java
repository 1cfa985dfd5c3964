/*
 * Adapts the static SignupFragment.Step2.convertPayload to the one-argument Function interface.
 * When a PatchProxy redirect is present, it answers instead.
 */
package unnamed;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Shared stateless instance that passes each StepPayload to SignupFragment.Step2.convertPayload.
 */
public final class SignupStep2PayloadConverter implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private SignupStep2PayloadConverter() {
    }

    private static final SignupStep2PayloadConverter INSTANCE = new SignupStep2PayloadConverter();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // The redirect check comes first, so a patched version can replace the whole body,
        // including the cast below.
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, 30613, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, 30613, new Class[]{Object.class}, Object.class);
        }
        // An input that is not a StepPayload fails the cast with ClassCastException before
        // convertPayload runs.
        return SignupFragment.Step2.convertPayload((StepPayload) o);
    }
}
