/*
 * Shared stateless function that casts its argument to Boolean and returns whatever
 * LoginFragment.mapEnabled gives for it. When PatchProxy reports a patch for this method, the
 * patched result is returned instead.
 */
package unnamed;

import com.meituan.passport.LoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BooleanFunction implements ValueFunction {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Built once when the class loads; getInstance hands out this same object every time.
     */
    private static final BooleanFunction INSTANCE = new BooleanFunction();

    private BooleanFunction() {
    }

    public static ValueFunction getInstance() {
        return INSTANCE;
    }

    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, 30542, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, 30542, new Class[]{Object.class}, Object.class);
        }
        return LoginFragment.mapEnabled((Boolean) obj);
    }
}
