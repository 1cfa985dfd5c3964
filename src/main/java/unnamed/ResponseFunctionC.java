/*
 * Converts a Payload2 into whatever LoginFragment.mapResponse returns, using one eagerly created,
 * shared instance.
 */
package unnamed;

import com.meituan.passport.LoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResponseFunctionC implements ValueFunction {
    public static ChangeQuickRedirect patchRedirect;
    private static final ResponseFunctionC INSTANCE = new ResponseFunctionC();

    private ResponseFunctionC() {
    }

    public static ValueFunction getInstance() {
        return INSTANCE;
    }

    /**
     * The PatchProxy check runs first on every call, so a patch can replace mapResponse. A
     * non-Payload2 input throws ClassCastException.
     */
    public Object call(Object payload) {
        if (PatchProxy.isSupport(new Object[]{payload}, this, patchRedirect, false, 30745, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{payload}, this, patchRedirect, false, 30745, new Class[]{Object.class}, Object.class);
        }
        return LoginFragment.mapResponse((Payload2) payload);
    }
}
