/*
 * Creates a BiFunction that merges two String inputs with a String fixed at creation, through
 * SignupFragment.Step1.combineTextsWithExtra. create captures the step, the view and that text.
 * apply passes them in step, view, text order, followed by the two cast inputs. Each method first
 * checks PatchProxy and returns accessDispatch's result when a redirect is supported.
 */
package unnamed;

import android.widget.TextView;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Step1TextPairWithStringFunc implements BiFunction {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final SignupFragment.Step1 step;
    /**
     * Captured once and reused on every apply, so all pairs combined by one instance share this
     * same extra string.
     */
    private final String text;
    private final TextView view;

    private Step1TextPairWithStringFunc(SignupFragment.Step1 step, TextView view, String text) {
        this.step = step;
        this.view = view;
        this.text = text;
    }

    public static BiFunction create(SignupFragment.Step1 step, TextView view, String text) {
        // The argument arrays here list step, view, text in create's parameter order, matching the
        // signature classes beside them.
        if (PatchProxy.isSupport(new Object[]{step, view, text}, null, changeQuickRedirect, true, 31405, new Class[]{SignupFragment.Step1.class, TextView.class, String.class}, BiFunction.class)) {
            return (BiFunction) PatchProxy.accessDispatch(new Object[]{step, view, text}, null, changeQuickRedirect, true, 31405, new Class[]{SignupFragment.Step1.class, TextView.class, String.class}, BiFunction.class);
        } else {
            return new Step1TextPairWithStringFunc(step, view, text);
        }
    }

    public Object apply(Object p1, Object p2) {
        if (PatchProxy.isSupport(new Object[]{p1, p2}, this, changeQuickRedirect, false, 31404, new Class[]{Object.class, Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{p1, p2}, this, changeQuickRedirect, false, 31404, new Class[]{Object.class, Object.class}, Object.class);
        } else {
            // p1 and p2 follow the stored text as the fourth and fifth arguments; a non-String
            // input throws ClassCastException before the call.
            return SignupFragment.Step1.combineTextsWithExtra(this.step, this.view, this.text, (String) p1, (String) p2);
        }
    }
}
