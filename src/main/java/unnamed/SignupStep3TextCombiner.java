/*
 * Function that joins one incoming CharSequence with a step and two strings fixed by create, and
 * returns whatever SignupFragment.Step3.combineText makes of all four. The constructor is private,
 * so create is the only entry point. Each instance keeps its captured values unchanged because all
 * three fields are final.
 */
package unnamed;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Captures the step and two strings at creation. Each call hands them, with the incoming
 * CharSequence, to SignupFragment.Step3.combineText.
 */
public final class SignupStep3TextCombiner implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private final SignupFragment.Step3 step;
    private final String first;
    private final String second;

    private SignupStep3TextCombiner(SignupFragment.Step3 step, String first, String second) {
        this.step = step;
        this.first = first;
        this.second = second;
    }

    public static Function create(SignupFragment.Step3 step, String first, String second) {
        // As a static factory it has no receiver and passes null. A redirect's Function replaces
        // the new instance.
        if (PatchProxy.isSupport(new Object[]{step, first, second}, null, patchRedirect, true, 30355, new Class[]{SignupFragment.Step3.class, String.class, String.class}, Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{step, first, second}, null, patchRedirect, true, 30355, new Class[]{SignupFragment.Step3.class, String.class, String.class}, Function.class);
        }
        return new SignupStep3TextCombiner(step, first, second);
    }

    @Override
    public Object call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, 30354, new Class[]{Object.class}, Object.class)) {
            // If a redirect is present, combineText and the cast below are skipped.
            return (Object) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, 30354, new Class[]{Object.class}, Object.class);
        }
        // The order is the captured step, first and second, then the input. A non-CharSequence
        // input throws ClassCastException.
        return SignupFragment.Step3.combineText(this.step, this.first, this.second, (CharSequence) o);
    }
}
