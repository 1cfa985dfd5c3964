/*
 * Function bound to one Step3 that routes every input, untyped, to
 * SignupFragment.Step3.handleObject and returns its result. Instances are built only through the
 * static create, and both create and call first let PatchProxy redirect them.
 */
package unnamed;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Binds one SignupFragment.Step3 at creation and passes it with each input to handleObject.
 */
public final class SignupStep3ObjectHandler implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private final SignupFragment.Step3 step;

    private SignupStep3ObjectHandler(SignupFragment.Step3 step) {
        this.step = step;
    }

    public static Function create(SignupFragment.Step3 step) {
        // With no instance yet, null is passed as the receiver. A redirect's returned Function is
        // used in place of a new instance.
        if (PatchProxy.isSupport(new Object[]{step}, null, patchRedirect, true, 30280, new Class[]{SignupFragment.Step3.class}, Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{step}, null, patchRedirect, true, 30280, new Class[]{SignupFragment.Step3.class}, Function.class);
        }
        return new SignupStep3ObjectHandler(step);
    }

    @Override
    public Object call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, 30279, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, 30279, new Class[]{Object.class}, Object.class);
        }
        // There is no cast, so any object, including null, reaches handleObject together with the
        // step bound at creation.
        return SignupFragment.Step3.handleObject(this.step, o);
    }
}
