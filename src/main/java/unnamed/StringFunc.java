/*
 * Binds a Step2 and a fixed String into a OneArgFunc. Given another String, it calls Step2.setText
 * with the step, the fixed text and the incoming string, in that order. create builds a new
 * instance on each call unless a patch supplies one.
 */
package unnamed;

import com.meituan.passport.SignupFragment.Step2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StringFunc implements OneArgFunc {
    public static ChangeQuickRedirect patchRedirect;
    private final Step2 step;
    /**
     * Fixed text bound at creation. It is always the second argument to setText, ahead of the
     * per-call string.
     */
    private final String text;

    private StringFunc(Step2 step, String text) {
        this.step = step;
        this.text = text;
    }

    public static OneArgFunc create(Step2 step, String text) {
        // Hands the call to a loaded hotfix patch, if any.
        if (PatchProxy.isSupport(new Object[]{step, text}, null, patchRedirect, true, 30541, new Class[]{Step2.class, String.class}, OneArgFunc.class)) {
            return (OneArgFunc) PatchProxy.accessDispatch(new Object[]{step, text}, null, patchRedirect, true, 30541, new Class[]{Step2.class, String.class}, OneArgFunc.class);
        } else
            return new StringFunc(step, text);
    }

    /**
     * The argument is cast to String, so a non-String throws ClassCastException. For an input "x",
     * the call becomes setText(step, text, "x").
     */
    @Override public Object call(Object s) {
        // Hands the call to a loaded hotfix patch, if any.
        if (PatchProxy.isSupport(new Object[]{s}, this, patchRedirect, false, 30540, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{s}, this, patchRedirect, false, 30540, new Class[]{Object.class}, Object.class);
        } else
            return Step2.setText(step, text, (String) s);
    }
}
