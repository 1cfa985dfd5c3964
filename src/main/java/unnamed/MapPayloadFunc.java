/*
 * Stateless singleton Function that casts its input to Payload2 and returns whatever
 * ResetPasswordFragment.mapPayload gives for it. Input of any other type throws
 * ClassCastException.
 */
package unnamed;

import com.meituan.passport.ResetPasswordFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MapPayloadFunc implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final MapPayloadFunc INSTANCE = new MapPayloadFunc();

    private MapPayloadFunc() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // When the changeQuickRedirect hook supports this method, the patch's dispatched result is
        // returned in place of the body.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 30274, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 30274, new Class[]{Object.class},
                    Object.class);
        }
        return ResetPasswordFragment.mapPayload((Payload2) o);
    }
}
