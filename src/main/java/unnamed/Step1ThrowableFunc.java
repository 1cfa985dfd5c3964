/*
 * Adapts SignupFragment.Step1.handleError into a Function over Throwable values, carrying the
 * Step1 and TextView given at creation. create builds the instance, and call casts its input to
 * Throwable and returns whatever handleError produces for it. Each method asks PatchProxy first
 * and, if a redirect is supported, returns accessDispatch's result without running the body.
 */
package unnamed;

import android.widget.TextView;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Step1ThrowableFunc implements Function {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final SignupFragment.Step1 step;
    /**
     * Fixed at construction and handed to handleError on every call with step.
     */
    private final TextView view;

    private Step1ThrowableFunc(SignupFragment.Step1 step, TextView view) {
        this.step = step;
        this.view = view;
    }

    public static Function create(SignupFragment.Step1 step, TextView view) {
        if (PatchProxy.isSupport(new Object[]{step, view}, null, changeQuickRedirect, true, 31443, new Class[]{SignupFragment.Step1.class, TextView.class}, Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{step, view}, null, changeQuickRedirect, true, 31443, new Class[]{SignupFragment.Step1.class, TextView.class}, Function.class);
        } else {
            return new Step1ThrowableFunc(step, view);
        }
    }

    /**
     * The input is typed as Object to fit the Function interface, so the Throwable check happens
     * only at the cast below.
     */
    public Object call(Object throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, 31442, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, 31442, new Class[]{Object.class}, Object.class);
        } else {
            // A value that is not a Throwable throws ClassCastException here rather than being
            // treated as an error.
            return SignupFragment.Step1.handleError(this.step, this.view, (Throwable) throwable);
        }
    }
}
