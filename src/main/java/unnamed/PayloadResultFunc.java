/*
 * Stateless singleton Function that casts its input to Payload2 and returns its getValue result. A
 * null input throws NullPointerException, and input of any other type throws ClassCastException.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayloadResultFunc implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final PayloadResultFunc INSTANCE = new PayloadResultFunc();

    private PayloadResultFunc() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // When the changeQuickRedirect hook supports this call, the patch supplies the value.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 30318, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 30318, new Class[]{Object.class},
                    Object.class);
        }
        return ((Payload2) o).getValue();
    }
}
