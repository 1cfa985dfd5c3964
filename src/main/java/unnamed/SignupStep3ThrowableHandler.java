/*
 * Function bound to one Step3 that turns each Throwable it receives into the value returned by
 * SignupFragment.Step3.handleThrowable. Only create builds instances, and PatchProxy can redirect
 * both creation and each call.
 */
package unnamed;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Binds one SignupFragment.Step3 at creation and passes it with each Throwable to handleThrowable.
 */
public final class SignupStep3ThrowableHandler implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private final SignupFragment.Step3 step;

    private SignupStep3ThrowableHandler(SignupFragment.Step3 step) {
        this.step = step;
    }

    public static Function create(SignupFragment.Step3 step) {
        // The receiver slot is null because create is static. A redirect supplies its own Function
        // instead of a new handler.
        if (PatchProxy.isSupport(new Object[]{step}, null, patchRedirect, true, 31198, new Class[]{SignupFragment.Step3.class}, Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{step}, null, patchRedirect, true, 31198, new Class[]{SignupFragment.Step3.class}, Function.class);
        }
        return new SignupStep3ThrowableHandler(step);
    }

    @Override
    public Object call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, 31197, new Class[]{Object.class}, Object.class)) {
            // A matched redirect answers with its own value, and handleThrowable is skipped.
            return (Object) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, 31197, new Class[]{Object.class}, Object.class);
        }
        // The input must be a Throwable or null, else ClassCastException. The bound step is passed
        // first.
        return SignupFragment.Step3.handleThrowable(this.step, (Throwable) o);
    }
}
