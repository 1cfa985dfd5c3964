/*
 * A shared, field-free Function that casts its input to Payload2 and returns
 * BindPhoneActivity.convertPayload of it.
 */
package unnamed;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayloadConverter implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final PayloadConverter INSTANCE = new PayloadConverter();

    private PayloadConverter() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    public Object call(Object t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 31177, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 31177, new Class[]{Object.class}, Object.class);
        }
        // The cast happens before the helper is entered, so a wrong type fails here with
        // ClassCastException; null is passed through.
        return BindPhoneActivity.convertPayload((Payload2) t);
    }
}
