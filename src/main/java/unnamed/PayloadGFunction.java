/*
 * Maps a Payload2 to the result of its hasError, through one shared Function instance that holds
 * no per-call state.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayloadGFunction implements Function {
    public static ChangeQuickRedirect redirect;

    private static final PayloadGFunction instance = new PayloadGFunction();

    private PayloadGFunction() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object call(final Object payload) {
        if (PatchProxy.isSupport(new Object[]{payload}, this, redirect, false, 31909, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{payload}, this, redirect, false, 31909, new Class[]{Object.class}, Object.class);
        }
        // Unless a supported patch redirect answers first, a null input throws
        // NullPointerException and a non-Payload2 throws ClassCastException.
        return ((Payload2) payload).hasError();
    }
}
