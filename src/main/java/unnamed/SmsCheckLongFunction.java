/*
 * Stateless singleton Function that turns each Long tick into the value returned by
 * SmsupLoginFragment.CheckSms.mapTick, unless a patch registered for this method takes over the
 * call.
 */
package unnamed;

import com.meituan.passport.SmsupLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmsCheckLongFunction implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private static final SmsCheckLongFunction INSTANCE = new SmsCheckLongFunction();

    private SmsCheckLongFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    public Object call(Object tick) {
        if (PatchProxy.isSupport(new Object[]{tick}, this, patchRedirect, false, 30458, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{tick}, this, patchRedirect, false, 30458, new Class[]{Object.class}, Object.class);
        }
        // A non-Long input throws ClassCastException, while null passes through the cast unchanged
        // to mapTick.
        return SmsupLoginFragment.CheckSms.mapTick((Long) tick);
    }
}
