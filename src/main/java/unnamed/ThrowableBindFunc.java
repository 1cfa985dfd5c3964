/*
 * Turns a captured Step2 into a OneArgFunc that hands each Throwable it receives to
 * Step2.handleError together with that step, and returns handleError's result. The step is fixed
 * when create builds the instance, and the class keeps no other state.
 */
package unnamed;

import com.meituan.passport.SignupFragment.Step2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ThrowableBindFunc implements OneArgFunc {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Step passed as the first argument to handleError on every call.
     */
    private final Step2 step;

    private ThrowableBindFunc(Step2 step) {
        this.step = step;
    }

    public static OneArgFunc create(Step2 step) {
        // Hands the call to a loaded hotfix patch, if any.
        if (PatchProxy.isSupport(new Object[]{step}, null, patchRedirect, true, 30277, new Class[]{Step2.class}, OneArgFunc.class)) {
            return (OneArgFunc) PatchProxy.accessDispatch(new Object[]{step}, null, patchRedirect, true, 30277, new Class[]{Step2.class}, OneArgFunc.class);
        } else
            return new ThrowableBindFunc(step);
    }

    /**
     * The argument must be a Throwable or null. Exception and Error subclasses both pass the cast,
     * and other objects throw ClassCastException.
     */
    @Override public Object call(Object throwable) {
        // Hands the call to a loaded hotfix patch, if any.
        if (PatchProxy.isSupport(new Object[]{throwable}, this, patchRedirect, false, 30276, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{throwable}, this, patchRedirect, false, 30276, new Class[]{Object.class}, Object.class);
        } else
            return Step2.handleError(step, (Throwable) throwable);
    }
}
