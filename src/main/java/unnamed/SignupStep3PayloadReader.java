/*
 * Shared stateless function that reads a StepPayload through SignupFragment.Step3.readPayload and
 * returns the result, unless a PatchProxy redirect answers first.
 */
package unnamed;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SignupStep3PayloadReader implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private SignupStep3PayloadReader() {
    }

    private static final SignupStep3PayloadReader INSTANCE = new SignupStep3PayloadReader();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // When the redirect matches, its dispatched value is returned and readPayload is bypassed.
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, 30790, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, 30790, new Class[]{Object.class}, Object.class);
        }
        // A value of the wrong type throws ClassCastException here, while null reaches readPayload
        // unchanged.
        return SignupFragment.Step3.readPayload((StepPayload) o);
    }
}
