/*
 * Stateless singleton Function that casts each value to PayloadSource and returns its payload();
 * SourceFunction reads source() from the same type.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayloadFunction implements Function {
    /**
     * Patch hook read by PatchProxy; never assigned in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final PayloadFunction INSTANCE = new PayloadFunction();

    private PayloadFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 31292, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 31292, new Class[]{Object.class}, Object.class);
        }
        // A value that is not a PayloadSource fails the cast, and null throws NullPointerException
        // on the call.
        return ((PayloadSource) obj).payload();
    }
}
