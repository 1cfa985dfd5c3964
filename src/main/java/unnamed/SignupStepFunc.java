/*
 * Captures a Step3 together with two strings and a hint in a two-argument function. The function
 * combines the captured values with the two incoming strings through
 * SignupFragment.Step3.combineInputs. Construction goes only through the factory, and both entry
 * points defer to a patch on redirect when one is set.
 */
package unnamed;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SignupStepFunc implements BiFunction {
    public static BiFunction create(
            SignupFragment.Step3 step, String cancel, String error, CharSequence hint) {
        if (PatchProxy.isSupport(new Object[]{step, cancel, error, hint}, null, redirect, true, 30793, new Class[]{SignupFragment.Step3.class, String.class, String.class, CharSequence.class}, BiFunction.class)) { return (BiFunction)PatchProxy.accessDispatch(new Object[]{step, cancel, error, hint}, null, redirect, true, 30793, new Class[]{SignupFragment.Step3.class, String.class, String.class, CharSequence.class}, BiFunction.class); }
        return new SignupStepFunc(step, cancel, error, hint);
    }

    /**
     * The cancel string is stored in text and the error string in code, so the field names do not
     * match the parameter names.
     */
    private SignupStepFunc(SignupFragment.Step3 step, String cancel, String error, CharSequence hint) {
        this.step = step;
        this.text = cancel;
        this.code = error;
        this.hint = hint;
    }

    /**
     * Holds the error string passed to the factory.
     */
    private final String code;
    private final SignupFragment.Step3 step;
    /**
     * Holds the cancel string passed to the factory.
     */
    private final String text;
    private final CharSequence hint;


    @Override
    public Object apply(Object text, Object code) {
        // The parameters shadow the fields: this.text and this.code are the captured cancel and
        // error strings, while text and code are the incoming values.
        if (PatchProxy.isSupport(new Object[]{text, code}, this, redirect, false, 30792, new Class[]{Object.class, Object.class}, Object.class)) { return (Object)PatchProxy.accessDispatch(new Object[]{text, code}, this, redirect, false, 30792, new Class[]{Object.class, Object.class}, Object.class); }
        // For example, create(s, "c", "e", h).apply("x", "y") calls combineInputs(s, "c", "e", h,
        // "x", "y"). The incoming values must be Strings or null.
        return SignupFragment.Step3.combineInputs(step, this.text, this.code, hint, (String) text, (String) code);
    }
    public static ChangeQuickRedirect redirect;
}
