/*
 * Stateless function that casts its input to Payload and returns CheckMobile.mapPayload's result.
 * One eager instance serves every caller, and a patch on redirect can intercept the call.
 */
package unnamed;

import com.meituan.passport.SmsupLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CheckMobileLoginFunc implements Function {
    public static Function instance() {
        return CheckMobileLoginFunc.INSTANCE;
    }

    private CheckMobileLoginFunc() {
    }

    /**
     * Holds no fields, so this single instance is reused by every caller of instance().
     */
    private static final CheckMobileLoginFunc INSTANCE = new CheckMobileLoginFunc();

    @Override
    public Object call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, redirect, false, 30795, new Class[]{Object.class}, Object.class)) { return (Object)PatchProxy.accessDispatch(new Object[]{o}, this, redirect, false, 30795, new Class[]{Object.class}, Object.class); }
        // Input that is not a Payload throws ClassCastException before mapPayload is reached.
        return SmsupLoginFragment.CheckMobile.mapPayload((Payload) o);
    }
    public static ChangeQuickRedirect redirect;
}
