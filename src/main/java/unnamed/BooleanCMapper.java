/*
 * Stateless mapping step that casts its input to Boolean and returns
 * NickSignupFragment.convertBoolean of it. The single eagerly built instance is shared, which
 * works because the step keeps no state.
 */
package unnamed;

import com.meituan.passport.NickSignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BooleanCMapper implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private static final BooleanCMapper INSTANCE = new BooleanCMapper();

    private BooleanCMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    public Object call(Object value) {
        // A patch on patchRedirect replaces the body. Without one, a non-Boolean input fails the
        // cast with ClassCastException, and null reaches the helper as null.
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, 30817, new Class[]{Object.class}, Object.class)) {
            return (Object)PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, 30817, new Class[]{Object.class}, Object.class);
        } else {
            return NickSignupFragment.convertBoolean((Boolean) value);
        }
    }
}
