/*
 * Holds a single shared Function, returned by getInstance, that reads getValue from a Payload2. It
 * keeps no per-call state, so the same instance can be reused anywhere.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayloadBGetFunc implements Function {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final PayloadBGetFunc INSTANCE = new PayloadBGetFunc();

    private PayloadBGetFunc() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    /**
     * Unless PatchProxy redirects the call, casts the argument to Payload2 and returns its value.
     */
    public Object call(Object payload2) {
        if (PatchProxy.isSupport(new Object[]{payload2}, this, changeQuickRedirect, false, 30818, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{payload2}, this, changeQuickRedirect, false, 30818, new Class[]{Object.class}, Object.class);
        } else {
            return ((Payload2) payload2).getValue();
        }
    }
}
