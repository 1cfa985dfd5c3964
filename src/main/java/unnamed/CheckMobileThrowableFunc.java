/*
 * Captures a CheckMobile in a function that turns a Throwable into whatever
 * CheckMobile.handleError returns. The function is built only through the factory, and both entry
 * points consult redirect first so a patch can take over.
 */
package unnamed;

import com.meituan.passport.SmsupLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CheckMobileThrowableFunc implements Function {
    public static Function create(SmsupLoginFragment.CheckMobile mobile) {
        if (PatchProxy.isSupport(new Object[]{mobile}, null, redirect, true, 31373, new Class[]{SmsupLoginFragment.CheckMobile.class}, Function.class)) { return (Function)PatchProxy.accessDispatch(new Object[]{mobile}, null, redirect, true, 31373, new Class[]{SmsupLoginFragment.CheckMobile.class}, Function.class); }
        // A new function per call, each bound to the given CheckMobile.
        return new CheckMobileThrowableFunc(mobile);
    }

    private CheckMobileThrowableFunc(SmsupLoginFragment.CheckMobile mobile) {
        this.mobile = mobile;
    }

    /**
     * The captured instance is passed on as the first argument of every handleError call.
     */
    private final SmsupLoginFragment.CheckMobile mobile;

    @Override
    public Object call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, redirect, false, 31372, new Class[]{Object.class}, Object.class)) { return (Object)PatchProxy.accessDispatch(new Object[]{o}, this, redirect, false, 31372, new Class[]{Object.class}, Object.class); }
        // The input must be a Throwable or null; any other type throws ClassCastException before
        // handleError runs.
        return SmsupLoginFragment.CheckMobile.handleError(mobile, (Throwable) o);
    }
    public static ChangeQuickRedirect redirect;
}
