/*
 * Wraps a SignupFragment.Step2 as a Function that converts Long values through Step2.mapLong.
 * create builds the instance, and call casts its input to Long and returns mapLong's result for
 * it. A PatchProxy check runs first in each method, and a supported redirect returns
 * accessDispatch's value instead of running the body.
 */
package unnamed;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Step2LongFunc implements Function {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only state; every call passes it as the first argument of mapLong.
     */
    private final SignupFragment.Step2 step;

    private Step2LongFunc(SignupFragment.Step2 step) {
        this.step = step;
    }

    public static Function create(SignupFragment.Step2 step) {
        if (PatchProxy.isSupport(new Object[]{step}, null, changeQuickRedirect, true, 30352, new Class[]{SignupFragment.Step2.class}, Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{step}, null, changeQuickRedirect, true, 30352, new Class[]{SignupFragment.Step2.class}, Function.class);
        } else {
            return new Step2LongFunc(step);
        }
    }

    public Object call(Object c) {
        if (PatchProxy.isSupport(new Object[]{c}, this, changeQuickRedirect, false, 30351, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{c}, this, changeQuickRedirect, false, 30351, new Class[]{Object.class}, Object.class);
        } else {
            // The cast needs a boxed Long: for example 5L passes, but an Integer 5 throws
            // ClassCastException because no widening is applied.
            return SignupFragment.Step2.mapLong(this.step, (Long) c);
        }
    }
}
