/*
 * Extracts the value carried by a Payload2 by returning its getValue result, through one shared
 * Function instance.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayloadCFunction implements Function {
    public static ChangeQuickRedirect redirect;

    private static final PayloadCFunction instance = new PayloadCFunction();

    private PayloadCFunction() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object call(final Object payload) {
        // A supported patch redirect answers instead; otherwise the input must be a Payload2, and
        // a null input throws NullPointerException at getValue.
        if (PatchProxy.isSupport(new Object[]{payload}, this, redirect, false, 31199, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{payload}, this, redirect, false, 31199, new Class[]{Object.class}, Object.class);
        }
        return ((Payload2) payload).getValue();
    }
}
