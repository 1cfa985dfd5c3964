/*
 * Maps a Payload2 to the result of LoginFragment.checkResponse through a single shared instance
 * that holds no state.
 */
package unnamed;

import com.meituan.passport.LoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResponseFunctionA implements ValueFunction {
    public static ChangeQuickRedirect patchRedirect;
    private static final ResponseFunctionA INSTANCE = new ResponseFunctionA();

    private ResponseFunctionA() {
    }

    public static ValueFunction getInstance() {
        return INSTANCE;
    }

    /**
     * A patch for this method bypasses checkResponse. Otherwise, a non-Payload2 input throws
     * ClassCastException, while null reaches checkResponse unchanged.
     */
    public Object call(Object payload) {
        if (PatchProxy.isSupport(new Object[]{payload}, this, patchRedirect, false, 30632, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{payload}, this, patchRedirect, false, 30632, new Class[]{Object.class}, Object.class);
        }
        return LoginFragment.checkResponse((Payload2) payload);
    }
}
