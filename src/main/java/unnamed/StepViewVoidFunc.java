/*
 * Captures a Step2, a String and a TextView at creation. Each time it is called with a Void
 * signal, it forwards all four values to Step2.updateView and returns the result. The captured
 * fields are final and set only in the private constructor, so every call on one instance uses the
 * same step, text and view. create is the only way to obtain an instance.
 */
package unnamed;

import android.widget.TextView;

import com.meituan.passport.SignupFragment.Step2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StepViewVoidFunc implements OneArgFunc {
    public static ChangeQuickRedirect patchRedirect;
    private final Step2 step;
    private final String text;
    /**
     * The view passed to updateView on every call, placed after the step and text.
     */
    private final TextView view;

    private StepViewVoidFunc(Step2 step, String text, TextView view) {
        this.step = step;
        this.text = text;
        this.view = view;
    }

    public static OneArgFunc create(Step2 step, String text, TextView view) {
        // Hands the call to a loaded hotfix patch, if any.
        if (PatchProxy.isSupport(new Object[]{step, text, view}, null, patchRedirect, true, 30988, new Class[]{Step2.class, String.class, TextView.class}, OneArgFunc.class)) {
            return (OneArgFunc) PatchProxy.accessDispatch(new Object[]{step, text, view}, null, patchRedirect, true, 30988, new Class[]{Step2.class, String.class, TextView.class}, OneArgFunc.class);
        } else
            return new StepViewVoidFunc(step, text, view);
    }

    /**
     * Void has no ordinary instances, so null is the only value that survives the cast. Anything
     * else throws ClassCastException before updateView runs.
     */
    @Override public Object call(Object aVoid) {
        // Hands the call to a loaded hotfix patch, if any.
        if (PatchProxy.isSupport(new Object[]{aVoid}, this, patchRedirect, false, 30987, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{aVoid}, this, patchRedirect, false, 30987, new Class[]{Object.class}, Object.class);
        } else
            return Step2.updateView(step, text, view, (Void) aVoid);
    }
}
