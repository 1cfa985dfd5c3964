/*
 * A singleton Function that casts its input to Boolean and returns what the static
 * BindPhoneActivity.mapBoolean gives for it.
 */
package unnamed;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BooleanMapper implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final BooleanMapper INSTANCE = new BooleanMapper();

    private BooleanMapper() {
    }

    /**
     * Returns the same shared instance on each call; the constructor is private, so this is the
     * only way to obtain one.
     */
    public static Function instance() {
        return INSTANCE;
    }

    public Object call(Object t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 30982, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 30982, new Class[]{Object.class}, Object.class);
        }
        return BindPhoneActivity.mapBoolean((Boolean) t);
    }
}
