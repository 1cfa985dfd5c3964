/*
 * Maps a Payload2 to the result of its hasValue, through one eagerly built shared Function
 * instance.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayloadIFunction implements Function {
    public static ChangeQuickRedirect redirect;

    private static final PayloadIFunction instance = new PayloadIFunction();

    private PayloadIFunction() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object call(final Object payload) {
        if (PatchProxy.isSupport(new Object[]{payload}, this, redirect, false, 31956, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{payload}, this, redirect, false, 31956, new Class[]{Object.class}, Object.class);
        }
        // Reached only when no supported patch redirect took the call; null input throws
        // NullPointerException and any non-Payload2 throws ClassCastException.
        return ((Payload2) payload).hasValue();
    }
}
