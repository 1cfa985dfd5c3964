/*
 * Binds a SignupFragment.Step1 and a TextView into a one-argument Function that maps a String
 * through Step1.mapText. create builds the instance, and call casts its input to String and
 * forwards it with both stored references. Each method asks PatchProxy first; when it reports
 * support, the result comes from accessDispatch and the body is skipped.
 */
package unnamed;

import android.widget.TextView;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Step1StringFunc implements Function {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both fields are set once by the constructor and passed unchanged on every call, so one
     * instance always serves the same step and view.
     */
    private final SignupFragment.Step1 step;
    private final TextView view;

    private Step1StringFunc(SignupFragment.Step1 step, TextView view) {
        this.step = step;
        this.view = view;
    }

    public static Function create(SignupFragment.Step1 step, TextView view) {
        // The true flag and null target mark this check as being for a static method, unlike the
        // instance check in call.
        if (PatchProxy.isSupport(new Object[]{step, view}, null, changeQuickRedirect, true, 30828, new Class[]{SignupFragment.Step1.class, TextView.class}, Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{step, view}, null, changeQuickRedirect, true, 30828, new Class[]{SignupFragment.Step1.class, TextView.class}, Function.class);
        } else {
            return new Step1StringFunc(step, view);
        }
    }

    public Object call(Object type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 30827, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 30827, new Class[]{Object.class}, Object.class);
        } else {
            // The result is whatever mapText returns; a non-String input throws ClassCastException
            // before mapText runs.
            return SignupFragment.Step1.mapText(this.step, this.view, (String) type);
        }
    }
}
