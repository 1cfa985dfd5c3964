/*
 * A shared Function that casts its input to Payload2 and returns
 * BindPhoneActivity.serializePayload of it, keeping no state between calls.
 */
package unnamed;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayloadSerializer implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final PayloadSerializer INSTANCE = new PayloadSerializer();

    private PayloadSerializer() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 31440, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 31440, new Class[]{Object.class}, Object.class);
        }
        // Null passes the cast and goes to serializePayload; other types throw ClassCastException
        // before it runs.
        return BindPhoneActivity.serializePayload((Payload2) t);
    }
}
