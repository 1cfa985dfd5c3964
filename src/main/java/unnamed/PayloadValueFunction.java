package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * This class keeps no state, so every caller shares one INSTANCE. A non-Payload2 argument throws
 * ClassCastException.
 */
public final class PayloadValueFunction implements Function {
    public static ChangeQuickRedirect quickRedirect;

    private static final PayloadValueFunction INSTANCE = new PayloadValueFunction();

    private PayloadValueFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call(Object x) {
        // If quickRedirect supports method 30929, the call is dispatched there and the getValue
        // line is skipped.
        if (PatchProxy.isSupport(new Object[]{x}, this, quickRedirect, false, 30929, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{x}, this, quickRedirect, false, 30929, new Class[]{Object.class}, Object.class);
        } else {
            return ((Payload2) x).getValue();
        }
    }
}
