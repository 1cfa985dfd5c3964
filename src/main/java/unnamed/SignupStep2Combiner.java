/*
 * Binary function that appends its two string inputs to three values captured by create, passes
 * all five to SignupFragment.Step2.combine, and returns the result. The constructor is private, so
 * every instance comes from create, and each holds its own step and strings for its whole life.
 */
package unnamed;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Holds the step and two strings fixed at creation. Each apply passes them, then its own two
 * inputs, to SignupFragment.Step2.combine.
 */
public final class SignupStep2Combiner implements BiFunction {
    public static ChangeQuickRedirect patchRedirect;
    private final SignupFragment.Step2 step;
    private final String first;
    private final String second;

    private SignupStep2Combiner(SignupFragment.Step2 step, String first, String second) {
        this.step = step;
        this.first = first;
        this.second = second;
    }

    public static BiFunction create(SignupFragment.Step2 step, String first, String second) {
        // With no instance yet, null is passed as the receiver. If a redirect exists, its returned
        // BiFunction is used instead of a new instance.
        if (PatchProxy.isSupport(new Object[]{step, first, second}, null, patchRedirect, true, 31491, new Class[]{SignupFragment.Step2.class, String.class, String.class}, BiFunction.class)) {
            return (BiFunction) PatchProxy.accessDispatch(new Object[]{step, first, second}, null, patchRedirect, true, 31491, new Class[]{SignupFragment.Step2.class, String.class, String.class}, BiFunction.class);
        }
        return new SignupStep2Combiner(step, first, second);
    }

    @Override
    public Object apply(Object o, Object u) {
        if (PatchProxy.isSupport(new Object[]{o, u}, this, patchRedirect, false, 31490, new Class[]{Object.class, Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{o, u}, this, patchRedirect, false, 31490, new Class[]{Object.class, Object.class}, Object.class);
        }
        // The argument order is fixed: the captured step, first and second, then o and u. An input
        // that is neither a String nor null throws ClassCastException.
        return SignupFragment.Step2.combine(this.step, this.first, this.second, (String) o, (String) u);
    }
}
