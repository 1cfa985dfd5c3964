/*
 * Adapts SmsupLoginFragment$CheckMobile.mapOtherCheckInput to the Function interface through one
 * shared instance, casting each input to MobileInput before delegating.
 */
package unnamed;

import com.meituan.passport.SmsupLoginFragment$CheckMobile;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MobileCheckAltFunction implements Function {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created once when the class loads; the private constructor leaves getInstance as the only
     * access path.
     */
    private static final MobileCheckAltFunction INSTANCE = new MobileCheckAltFunction();

    private MobileCheckAltFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    public Object call(Object obj) {
        // When patchRedirect handles this method, the value from accessDispatch is returned in
        // place of the mapOtherCheckInput result.
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, 30794, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, 30794, new Class[]{Object.class}, Object.class);
        }
        // A non-MobileInput argument throws ClassCastException; null passes the cast.
        return SmsupLoginFragment$CheckMobile.mapOtherCheckInput((MobileInput) obj);
    }
}
