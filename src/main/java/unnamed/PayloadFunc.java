/*
 * Extracts the payload from a Payload2 by calling its getPayload method. The extractor is packaged
 * as a shared, stateless OneArgFunc.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayloadFunc implements OneArgFunc {
    public static ChangeQuickRedirect patchRedirect;
    private static final PayloadFunc INSTANCE = new PayloadFunc();

    private PayloadFunc() {}

    public static OneArgFunc getInstance() {
        return INSTANCE;
    }

    /**
     * This function calls the accessor directly on the argument rather than going through Step2. A
     * null result therefore throws NullPointerException, and a non-Payload2 throws
     * ClassCastException.
     */
    @Override public Object call(Object result) {
        // Hands the call to a loaded hotfix patch, if any.
        if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, 30259, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, 30259, new Class[]{Object.class}, Object.class);
        } else
            return ((Payload2) result).getPayload();
    }
}
