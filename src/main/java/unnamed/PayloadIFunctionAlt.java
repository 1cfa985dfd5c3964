/*
 * Maps a Payload2 to the result of its hasValue; the body matches PayloadIFunction, but this class
 * has its own shared instance and patch redirect.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayloadIFunctionAlt implements Function {
    public static ChangeQuickRedirect redirect;

    private static final PayloadIFunctionAlt instance = new PayloadIFunctionAlt();

    private PayloadIFunctionAlt() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object call(final Object payload) {
        if (PatchProxy.isSupport(new Object[]{payload}, this, redirect, false, 30356, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{payload}, this, redirect, false, 30356, new Class[]{Object.class}, Object.class);
        }
        // A null input throws NullPointerException here, and any type other than Payload2 throws
        // ClassCastException.
        return ((Payload2) payload).hasValue();
    }
}
