/*
 * Routes a Throwable to Step2.reportError together with a Step2 and a String that are bound when
 * the function is created. create is the only factory. Each instance keeps its step and text
 * unchanged, so reportError always sees the same pair for a given function.
 */
package unnamed;

import com.meituan.passport.SignupFragment.Step2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ThrowableStringFunc implements OneArgFunc {
    public static ChangeQuickRedirect patchRedirect;
    private final Step2 step;
    /**
     * Text passed to reportError as its second argument, between the step and the throwable.
     */
    private final String text;

    private ThrowableStringFunc(Step2 step, String text) {
        this.step = step;
        this.text = text;
    }

    public static OneArgFunc create(Step2 step, String text) {
        // Hands the call to a loaded hotfix patch, if any.
        if (PatchProxy.isSupport(new Object[]{step, text}, null, patchRedirect, true, 31414, new Class[]{Step2.class, String.class}, OneArgFunc.class)) {
            return (OneArgFunc) PatchProxy.accessDispatch(new Object[]{step, text}, null, patchRedirect, true, 31414, new Class[]{Step2.class, String.class}, OneArgFunc.class);
        } else
            return new ThrowableStringFunc(step, text);
    }

    /**
     * Any Throwable subtype passes the cast, while other objects throw ClassCastException. The
     * value from reportError is returned as this function's result.
     */
    @Override public Object call(Object throwable) {
        // Hands the call to a loaded hotfix patch, if any.
        if (PatchProxy.isSupport(new Object[]{throwable}, this, patchRedirect, false, 31413, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{throwable}, this, patchRedirect, false, 31413, new Class[]{Object.class}, Object.class);
        } else
            return Step2.reportError(step, text, (Throwable) throwable);
    }
}
