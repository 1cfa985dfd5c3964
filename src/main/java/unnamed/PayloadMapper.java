/*
 * A singleton Function that casts each input to Payload2 and returns what
 * BindPhoneActivity.mapPayload produces for it.
 */
package unnamed;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayloadMapper implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final PayloadMapper INSTANCE = new PayloadMapper();

    private PayloadMapper() {
    }

    public static Function instance() {
        // Always hands back the same INSTANCE; the private constructor keeps other code from
        // making more.
        return INSTANCE;
    }

    @Override
    public Object call(Object t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 30206, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 30206, new Class[]{Object.class}, Object.class);
        }
        // A null input passes the cast unchanged and reaches mapPayload.
        return BindPhoneActivity.mapPayload((Payload2) t);
    }
}
