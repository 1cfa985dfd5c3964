/*
 * Returns the getValue result of a Payload2 through its own single shared Function instance; its
 * body matches PayloadCFunction, but it has its own patch redirect.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayloadCFunctionAlt implements Function {
    public static ChangeQuickRedirect redirect;

    private static final PayloadCFunctionAlt instance = new PayloadCFunctionAlt();

    private PayloadCFunctionAlt() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object call(final Object payload) {
        if (PatchProxy.isSupport(new Object[]{payload}, this, redirect, false, 31370, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{payload}, this, redirect, false, 31370, new Class[]{Object.class}, Object.class);
        }
        // A null input throws NullPointerException here, and any type other than Payload2 throws
        // ClassCastException.
        return ((Payload2) payload).getValue();
    }
}
