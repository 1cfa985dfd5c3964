/*
 * Stateless mapping step that casts its input to Boolean and returns what
 * NickSignupFragment.mapBoolean gives for it. One eagerly built instance is shared by every
 * caller.
 */
package unnamed;

import com.meituan.passport.NickSignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BooleanBMapper implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private static final BooleanBMapper INSTANCE = new BooleanBMapper();

    private BooleanBMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    public Object call(Object value) {
        // When a patch is registered on patchRedirect, the patch answers and the helper is
        // skipped. Otherwise a non-Boolean input throws ClassCastException, and null passes the
        // cast unchanged.
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, 30925, new Class[]{Object.class}, Object.class)) {
            return (Object)PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, 30925, new Class[]{Object.class}, Object.class);
        } else {
            return NickSignupFragment.mapBoolean((Boolean) value);
        }
    }
}
