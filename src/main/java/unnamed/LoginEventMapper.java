/*
 * Shared stateless Function that casts its input to Payload2 and returns
 * DynamicLoginFragment.transformPayload of it.
 */
package unnamed;

import com.meituan.passport.DynamicLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginEventMapper implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private static final LoginEventMapper INSTANCE = new LoginEventMapper();

    private LoginEventMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // When PatchProxy.isSupport accepts the call, accessDispatch's result is returned and
        // transformPayload is skipped; a non-Payload2 input throws ClassCastException.
        return (!PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, 30742, new Class[]{Object.class}, Object.class)) ? DynamicLoginFragment.transformPayload((Payload2) o) : (Object) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, 30742, new Class[]{Object.class}, Object.class);
    }
}
