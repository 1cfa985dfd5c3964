/*
 * Shared stateless Function that casts its input to LoginResult and returns
 * DynamicLoginFragment.mapResult of it.
 */
package unnamed;

import com.meituan.passport.DynamicLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginResultMapperG implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private static final LoginResultMapperG INSTANCE = new LoginResultMapperG();

    private LoginResultMapperG() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // If PatchProxy.isSupport accepts the call, accessDispatch's return value is used and
        // mapResult is skipped; a non-LoginResult input throws ClassCastException.
        return (!PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, 30724, new Class[]{Object.class}, Object.class)) ? DynamicLoginFragment.mapResult((LoginResult) o) : (Object) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, 30724, new Class[]{Object.class}, Object.class);
    }
}
