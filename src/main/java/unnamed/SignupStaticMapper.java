/*
 * Stateless step that passes its input, uncast, to NickSignupFragment.mapValue and returns the
 * result. One eagerly built instance is shared by every caller.
 */
package unnamed;

import com.meituan.passport.NickSignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SignupStaticMapper implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private static final SignupStaticMapper INSTANCE = new SignupStaticMapper();

    private SignupStaticMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    public Object call(Object value) {
        // With no cast, values of any type, and null, reach the helper. Only the patch branch can
        // bypass it.
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, 30975, new Class[]{Object.class}, Object.class)) {
            return (Object)PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, 30975, new Class[]{Object.class}, Object.class);
        } else {
            return NickSignupFragment.mapValue(value);
        }
    }
}
