/*
 * Pairs a captured Step2 and String with two per-call strings. apply casts both arguments to
 * String and passes step, text, s1 and s2 to Step2.applyTexts, then returns its result.
 * Implementing TwoArgFunc lets it merge two string sources into one value. Instances come only
 * from create, and their bound values never change.
 */
package unnamed;

import com.meituan.passport.SignupFragment.Step2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StringPairFunc implements TwoArgFunc {
    public static ChangeQuickRedirect patchRedirect;
    private final Step2 step;
    /**
     * Bound text that sits between the step and the two per-call strings in every applyTexts call.
     */
    private final String text;

    private StringPairFunc(Step2 step, String text) {
        this.step = step;
        this.text = text;
    }

    public static TwoArgFunc create(Step2 step, String text) {
        // Hands the call to a loaded hotfix patch, if any.
        if (PatchProxy.isSupport(new Object[]{step, text}, null, patchRedirect, true, 31507, new Class[]{Step2.class, String.class}, TwoArgFunc.class)) {
            return (TwoArgFunc) PatchProxy.accessDispatch(new Object[]{step, text}, null, patchRedirect, true, 31507, new Class[]{Step2.class, String.class}, TwoArgFunc.class);
        } else
            return new StringPairFunc(step, text);
    }

    /**
     * The order of s1 and s2 is kept as given, so swapping the two sources swaps their places in
     * applyTexts. Either argument failing the String cast throws ClassCastException.
     */
    @Override public Object apply(Object s1, Object s2) {
        // Hands the call to a loaded hotfix patch, if any.
        if (PatchProxy.isSupport(new Object[]{s1, s2}, this, patchRedirect, false, 31506, new Class[]{Object.class, Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{s1, s2}, this, patchRedirect, false, 31506, new Class[]{Object.class, Object.class}, Object.class);
        } else
            return Step2.applyTexts(step, text, (String) s1, (String) s2);
    }
}
