/*
 * Extracts the result of a Payload2 by calling getResult, using one shared, stateless instance.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResponseIFunction implements ValueFunction {
    public static ChangeQuickRedirect patchRedirect;
    private static final ResponseIFunction INSTANCE = new ResponseIFunction();

    private ResponseIFunction() {
    }

    /**
     * Never allocates; it returns the object built when the class was loaded.
     */
    public static ValueFunction getInstance() {
        return INSTANCE;
    }

    /**
     * If a patch is registered here, its value is returned and getResult is never called.
     */
    public Object call(Object payload) {
        if (PatchProxy.isSupport(new Object[]{payload}, this, patchRedirect, false, 30489, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{payload}, this, patchRedirect, false, 30489, new Class[]{Object.class}, Object.class);
        }
        // A null payload throws NullPointerException; a non-Payload2 throws ClassCastException.
        return ((Payload2) payload).getResult();
    }
}
