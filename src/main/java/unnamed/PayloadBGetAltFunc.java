/*
 * Supplies one shared, stateless Function that maps a Payload2 to whatever its getValue returns.
 * getInstance hands out the instance created when the class loads.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayloadBGetAltFunc implements Function {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final PayloadBGetAltFunc INSTANCE = new PayloadBGetAltFunc();

    private PayloadBGetAltFunc() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    /**
     * The argument must be a Payload2, or the cast throws. A PatchProxy redirect, when present,
     * supplies the result instead.
     */
    public Object call(Object payload2) {
        if (PatchProxy.isSupport(new Object[]{payload2}, this, changeQuickRedirect, false, 31169, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{payload2}, this, changeQuickRedirect, false, 31169, new Class[]{Object.class}, Object.class);
        } else {
            return ((Payload2) payload2).getValue();
        }
    }
}
