/*
 * Supplies one shared function object that casts its argument to Payload2 and returns its payload,
 * unless a Robust hotfix patch handles the call.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayloadValueFuncAlt implements OneArgFunc {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created eagerly and reused; the private constructor keeps this the only instance.
     */
    private static final PayloadValueFuncAlt INSTANCE = new PayloadValueFuncAlt();

    private PayloadValueFuncAlt() {}

    public static OneArgFunc getInstance() {
        return INSTANCE;
    }

    /**
     * Without a patch, an argument that is not a Payload2 throws ClassCastException.
     */
    @Override public Object call(Object result) {
        // Hands the call to a loaded hotfix patch, if any.
        if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, 30360, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, 30360, new Class[]{Object.class}, Object.class);
        } else
            return ((Payload2) result).getPayload();
    }
}
