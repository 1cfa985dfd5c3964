/*
 * Offers a shared Function that maps a Payload2 to its getState result, unlike the getValue
 * readers beside it. getInstance returns the one instance made at class load.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayloadIFunc implements Function {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final PayloadIFunc INSTANCE = new PayloadIFunc();

    private PayloadIFunc() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    /**
     * A non-Payload2 argument throws ClassCastException unless a PatchProxy redirect handles the
     * call.
     */
    public Object call(Object payload2) {
        if (PatchProxy.isSupport(new Object[]{payload2}, this, changeQuickRedirect, false, 31730, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{payload2}, this, changeQuickRedirect, false, 31730, new Class[]{Object.class}, Object.class);
        } else {
            return ((Payload2) payload2).getState();
        }
    }
}
