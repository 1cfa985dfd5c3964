/*
 * Combines two incoming strings with a captured Step2, String and TextView by calling
 * Step2.updateFields, and apply returns that call's result. create builds each instance with its
 * three bound values, which stay fixed for every later apply. The private constructor leaves
 * create as the only way to obtain an instance.
 */
package unnamed;

import android.widget.TextView;

import com.meituan.passport.SignupFragment.Step2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StringPairViewFunc implements TwoArgFunc {
    public static ChangeQuickRedirect patchRedirect;
    private final Step2 step;
    private final String text;
    /**
     * Target view handed to updateFields, placed after the bound text and before the two per-call
     * strings.
     */
    private final TextView view;

    private StringPairViewFunc(Step2 step, String text, TextView view) {
        this.step = step;
        this.text = text;
        this.view = view;
    }

    public static TwoArgFunc create(Step2 step, String text, TextView view) {
        // Hands the call to a loaded hotfix patch, if any.
        if (PatchProxy.isSupport(new Object[]{step, text, view}, null, patchRedirect, true, 30655, new Class[]{Step2.class, String.class, TextView.class}, TwoArgFunc.class)) {
            return (TwoArgFunc) PatchProxy.accessDispatch(new Object[]{step, text, view}, null, patchRedirect, true, 30655, new Class[]{Step2.class, String.class, TextView.class}, TwoArgFunc.class);
        } else
            return new StringPairViewFunc(step, text, view);
    }

    /**
     * For inputs "a" and "b", the call becomes updateFields(step, text, view, "a", "b"). Nulls
     * pass the casts, and any other non-String type throws ClassCastException.
     */
    @Override public Object apply(Object s1, Object s2) {
        // Hands the call to a loaded hotfix patch, if any.
        if (PatchProxy.isSupport(new Object[]{s1, s2}, this, patchRedirect, false, 30654, new Class[]{Object.class, Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{s1, s2}, this, patchRedirect, false, 30654, new Class[]{Object.class, Object.class}, Object.class);
        } else
            return Step2.updateFields(step, text, view, (String) s1, (String) s2);
    }
}
