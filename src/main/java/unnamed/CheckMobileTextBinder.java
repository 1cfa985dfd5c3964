/*
 * Captures a CheckMobile and a TextView in a one-argument function. The function passes its input,
 * uncast, to CheckMobile.mapWithView along with both captured objects. The factory builds a new
 * function each time, and both the factory and call check redirect so a patch can substitute them.
 */
package unnamed;

import android.widget.TextView;

import com.meituan.passport.SmsupLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CheckMobileTextBinder implements Function {
    public static Function create(SmsupLoginFragment.CheckMobile mobile,
            TextView view) {
        // With a patch present, the dispatcher decides what function comes back; otherwise a new
        // binder wraps the given pair.
        if (PatchProxy.isSupport(new Object[]{mobile, view}, null, redirect, true, 30944, new Class[]{SmsupLoginFragment.CheckMobile.class, TextView.class}, Function.class)) { return (Function)PatchProxy.accessDispatch(new Object[]{mobile, view}, null, redirect, true, 30944, new Class[]{SmsupLoginFragment.CheckMobile.class, TextView.class}, Function.class); }
        return new CheckMobileTextBinder(mobile, view);
    }

    private CheckMobileTextBinder(SmsupLoginFragment.CheckMobile mobile, TextView view) {
        this.mobile = mobile;
        this.view = view;
    }

    /**
     * Both references are kept until the function is released, so the view stays reachable while
     * the function is held.
     */
    private final SmsupLoginFragment.CheckMobile mobile;
    private final TextView view;

    @Override
    public Object call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, redirect, false, 30943, new Class[]{Object.class}, Object.class)) { return (Object)PatchProxy.accessDispatch(new Object[]{o}, this, redirect, false, 30943, new Class[]{Object.class}, Object.class); }
        // Unlike the sibling mappers, no cast happens here: any object, including null, reaches
        // mapWithView as is.
        return SmsupLoginFragment.CheckMobile.mapWithView(mobile, view, o);
    }
    public static ChangeQuickRedirect redirect;
}
