/*
 * Captures a CheckMobile and a TextView in a two-argument function. The function casts both
 * incoming values to String and returns whatever CheckMobile.combineInputs builds from the four
 * values. Construction goes only through the static factory. Both the factory and apply defer to a
 * Robust patch when one is set on redirect.
 */
package unnamed;

import android.widget.TextView;

import com.meituan.passport.SmsupLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CheckMobileBinaryFunc implements BiFunction {
    public static BiFunction create(SmsupLoginFragment.CheckMobile mobile,
            TextView view) {
        // Each call returns a new instance, because every function carries its own CheckMobile and
        // view.
        if (PatchProxy.isSupport(new Object[]{mobile, view}, null, redirect, true, 30461, new Class[]{SmsupLoginFragment.CheckMobile.class, TextView.class}, BiFunction.class)) { return (BiFunction)PatchProxy.accessDispatch(new Object[]{mobile, view}, null, redirect, true, 30461, new Class[]{SmsupLoginFragment.CheckMobile.class, TextView.class}, BiFunction.class); }
        return new CheckMobileBinaryFunc(mobile, view);
    }

    private CheckMobileBinaryFunc(SmsupLoginFragment.CheckMobile mobile, TextView view) {
        this.mobile = mobile;
        this.view = view;
    }

    private final SmsupLoginFragment.CheckMobile mobile;
    private final TextView view;

    @Override
    public Object apply(Object s, Object result) {
        if (PatchProxy.isSupport(new Object[]{s, result}, this, redirect, false, 30460, new Class[]{Object.class, Object.class}, Object.class)) { return (Object)PatchProxy.accessDispatch(new Object[]{s, result}, this, redirect, false, 30460, new Class[]{Object.class, Object.class}, Object.class); }
        // Both arguments must be Strings or null, and the captured objects are passed ahead of
        // them. For example, apply("a", "b") calls combineInputs(mobile, view, "a", "b").
        return SmsupLoginFragment.CheckMobile.combineInputs(mobile, view, (String) s, (String) result);
    }
    /**
     * Patch hook shared by all instances; while it is null, the original bodies run.
     */
    public static ChangeQuickRedirect redirect;
}
