/*
 * Stateless singleton Function that casts its input to Payload2 and returns getValue, the same as
 * PayloadResultFunc, but it is hooked separately through its own changeQuickRedirect field. Null
 * input throws NullPointerException.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayloadValueFunc implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final PayloadValueFunc INSTANCE = new PayloadValueFunc();

    private PayloadValueFunc() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // When the hook supports this call, the patch supplies the value.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 31268, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 31268, new Class[]{Object.class},
                    Object.class);
        }
        return ((Payload2) o).getValue();
    }
}
