/*
 * Shares one stateless instance that extracts the status of a Payload2 through getStatus. A
 * PatchProxy hook may return a different value instead.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResponseBFunction implements ValueFunction {
    public static ChangeQuickRedirect patchRedirect;
    private static final ResponseBFunction INSTANCE = new ResponseBFunction();

    private ResponseBFunction() {
    }

    public static ValueFunction getInstance() {
        return INSTANCE;
    }

    /**
     * Any input that is not a Payload2 throws ClassCastException. The value returned is whatever
     * getStatus yields, boxed if it is primitive.
     */
    public Object call(Object payload) {
        if (PatchProxy.isSupport(new Object[]{payload}, this, patchRedirect, false, 31282, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{payload}, this, patchRedirect, false, 31282, new Class[]{Object.class}, Object.class);
        }
        // A null payload throws NullPointerException when getStatus is called.
        return ((Payload2) payload).getStatus();
    }
}
