/*
 * Exposes Step2.inspectPayload as a OneArgFunc over Payload2. getInstance returns the single
 * stateless instance shared by all callers.
 */
package unnamed;

import com.meituan.passport.SignupFragment.Step2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayloadInspectFunc implements OneArgFunc {
    public static ChangeQuickRedirect patchRedirect;
    private static final PayloadInspectFunc INSTANCE = new PayloadInspectFunc();

    private PayloadInspectFunc() {}

    public static OneArgFunc getInstance() {
        return INSTANCE;
    }

    /**
     * The argument is cast to Payload2 and passed to inspectPayload, whose return value is handed
     * back. Other types throw ClassCastException.
     */
    @Override public Object call(Object result) {
        // Hands the call to a loaded hotfix patch, if any.
        if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, 30633, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, 30633, new Class[]{Object.class}, Object.class);
        } else
            return Step2.inspectPayload((Payload2) result);
    }
}
