/*
 * Shared stateless Function that casts its input to Payload2 and returns
 * DynamicLoginFragment.extractFromPayload of it.
 */
package unnamed;

import com.meituan.passport.DynamicLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginEventMapperF implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private static final LoginEventMapperF INSTANCE = new LoginEventMapperF();

    private LoginEventMapperF() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // When PatchProxy.isSupport accepts the call, accessDispatch's result is returned and
        // extractFromPayload is skipped; a non-Payload2 input throws ClassCastException.
        return (!PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, 30737, new Class[]{Object.class}, Object.class)) ? DynamicLoginFragment.extractFromPayload((Payload2) o) : (Object) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, 30737, new Class[]{Object.class}, Object.class);
    }
}
