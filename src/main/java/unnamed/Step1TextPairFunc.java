/*
 * Builds a two-argument BiFunction that merges two String inputs through
 * SignupFragment.Step1.combineTexts, using the Step1 and TextView captured when the instance is
 * created. create builds the instance, and apply casts both inputs and forwards them after the
 * stored references. PatchProxy is consulted first in each method, and a supported redirect
 * replaces the body with accessDispatch's result.
 */
package unnamed;

import android.widget.TextView;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Step1TextPairFunc implements BiFunction {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction; together with view it forms the first two arguments of every
     * combineTexts call.
     */
    private final SignupFragment.Step1 step;
    private final TextView view;

    private Step1TextPairFunc(SignupFragment.Step1 step, TextView view) {
        this.step = step;
        this.view = view;
    }

    public static BiFunction create(SignupFragment.Step1 step, TextView view) {
        if (PatchProxy.isSupport(new Object[]{step, view}, null, changeQuickRedirect, true, 30994, new Class[]{SignupFragment.Step1.class, TextView.class}, BiFunction.class)) {
            return (BiFunction) PatchProxy.accessDispatch(new Object[]{step, view}, null, changeQuickRedirect, true, 30994, new Class[]{SignupFragment.Step1.class, TextView.class}, BiFunction.class);
        } else {
            return new Step1TextPairFunc(step, view);
        }
    }

    /**
     * Input order is kept: type becomes the third argument of combineTexts and phone the fourth,
     * so swapping the inputs changes the call.
     */
    public Object apply(Object type, Object phone) {
        if (PatchProxy.isSupport(new Object[]{type, phone}, this, changeQuickRedirect, false, 30993, new Class[]{Object.class, Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{type, phone}, this, changeQuickRedirect, false, 30993, new Class[]{Object.class, Object.class}, Object.class);
        } else {
            // Either input that is not a String throws ClassCastException here; null inputs pass
            // the casts unchanged.
            return SignupFragment.Step1.combineTexts(this.step, this.view, (String) type, (String) phone);
        }
    }
}
