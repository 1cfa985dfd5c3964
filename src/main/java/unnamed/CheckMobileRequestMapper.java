/*
 * Stateless function that hands a BindPhoneRequest to CheckMobile.mapRequest and returns the
 * result. A single shared instance serves all callers, and call defers to a patch on redirect
 * first.
 */
package unnamed;

import com.meituan.passport.SmsupLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CheckMobileRequestMapper implements Function {
    public static Function instance() {
        return CheckMobileRequestMapper.INSTANCE;
    }

    private CheckMobileRequestMapper() {
    }

    /**
     * Holds no state, so one instance built at class load is returned by every instance() call.
     */
    private static final CheckMobileRequestMapper INSTANCE = new CheckMobileRequestMapper();

    @Override
    public Object call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, redirect, false, 31701, new Class[]{Object.class}, Object.class)) { return (Object)PatchProxy.accessDispatch(new Object[]{o}, this, redirect, false, 31701, new Class[]{Object.class}, Object.class); }
        // Input must be a BindPhoneRequest or null; other types throw ClassCastException.
        return SmsupLoginFragment.CheckMobile.mapRequest((BindPhoneRequest) o);
    }
    public static ChangeQuickRedirect redirect;
}
