/*
 * A stateless singleton Function that casts its input to Payload2 and returns
 * BindPhoneActivity.normalizePayload of it.
 */
package unnamed;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayloadNormalizer implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final PayloadNormalizer INSTANCE = new PayloadNormalizer();

    private PayloadNormalizer() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    public Object call(Object t) {
        // If PatchProxy.isSupport accepts changeQuickRedirect, the value from accessDispatch is
        // returned and normalizePayload is skipped.
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 31998, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 31998, new Class[]{Object.class}, Object.class);
        }
        // An input that is not a Payload2 throws ClassCastException at this cast.
        return BindPhoneActivity.normalizePayload((Payload2) t);
    }
}
