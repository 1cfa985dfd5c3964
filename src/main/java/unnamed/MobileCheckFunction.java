/*
 * Adapts SmsupLoginFragment$CheckMobile.mapCheckInput to the Function interface through one shared
 * instance, casting each input to MobileInput before delegating.
 */
package unnamed;

import com.meituan.passport.SmsupLoginFragment$CheckMobile;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MobileCheckFunction implements Function {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created once when the class loads; the private constructor leaves getInstance as the only
     * access path.
     */
    private static final MobileCheckFunction INSTANCE = new MobileCheckFunction();

    private MobileCheckFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    public Object call(Object obj) {
        // When patchRedirect handles this method, accessDispatch supplies the result and
        // mapCheckInput is skipped.
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, 31536, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, 31536, new Class[]{Object.class}, Object.class);
        }
        // A non-MobileInput argument throws ClassCastException; null passes the cast.
        return SmsupLoginFragment$CheckMobile.mapCheckInput((MobileInput) obj);
    }
}
