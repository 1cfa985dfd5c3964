/*
 * Maps a Payload2 to the result of LoginFragment.checkResponseResult. Like ResponseFunctionA, it
 * is one shared, stateless instance.
 */
package unnamed;

import com.meituan.passport.LoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResponseFunctionB implements ValueFunction {
    public static ChangeQuickRedirect patchRedirect;
    private static final ResponseFunctionB INSTANCE = new ResponseFunctionB();

    private ResponseFunctionB() {
    }

    public static ValueFunction getInstance() {
        return INSTANCE;
    }

    /**
     * The cast throws ClassCastException for anything other than a Payload2 or null. A registered
     * patch returns its own result and skips checkResponseResult.
     */
    public Object call(Object payload) {
        if (PatchProxy.isSupport(new Object[]{payload}, this, patchRedirect, false, 30302, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{payload}, this, patchRedirect, false, 30302, new Class[]{Object.class}, Object.class);
        }
        return LoginFragment.checkResponseResult((Payload2) payload);
    }
}
