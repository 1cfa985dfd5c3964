/*
 * Builds a Function over Void values that calls SignupFragment.Step2.mapEvent with a Step2 and a
 * String fixed at creation. create stores both, and call forwards them with its cast input,
 * returning mapEvent's result. In each method PatchProxy is checked first, and a supported
 * redirect makes accessDispatch produce the result instead.
 */
package unnamed;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Step2VoidFunc implements Function {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final SignupFragment.Step2 step;
    /**
     * Captured once, so every event mapped by this instance passes mapEvent the same text.
     */
    private final String text;

    private Step2VoidFunc(SignupFragment.Step2 step, String text) {
        this.step = step;
        this.text = text;
    }

    public static Function create(SignupFragment.Step2 step, String text) {
        if (PatchProxy.isSupport(new Object[]{step, text}, null, changeQuickRedirect, true, 30234, new Class[]{SignupFragment.Step2.class, String.class}, Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{step, text}, null, changeQuickRedirect, true, 30234, new Class[]{SignupFragment.Step2.class, String.class}, Function.class);
        } else {
            return new Step2VoidFunc(step, text);
        }
    }

    /**
     * The input is cast to Void, so any non-null object fails the cast, and the step and stored
     * text are what vary the call.
     */
    public Object call(Object v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 30233, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 30233, new Class[]{Object.class}, Object.class);
        } else {
            // text is passed before the input, matching the order create received it in.
            return SignupFragment.Step2.mapEvent(this.step, this.text, (Void) v);
        }
    }
}
