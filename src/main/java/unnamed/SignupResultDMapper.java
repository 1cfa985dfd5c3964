/*
 * Stateless step that casts its input to NickSignupFragment.SignupResult and returns
 * NickSignupFragment.extractSignupResult of it. One eagerly built instance serves every caller.
 */
package unnamed;

import com.meituan.passport.NickSignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SignupResultDMapper implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private static final SignupResultDMapper INSTANCE = new SignupResultDMapper();

    private SignupResultDMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    public Object call(Object value) {
        // A patch on patchRedirect answers instead of the helper. Otherwise a value of another
        // type throws ClassCastException, and null passes the cast.
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, 30487, new Class[]{Object.class}, Object.class)) {
            return (Object)PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, 30487, new Class[]{Object.class}, Object.class);
        } else {
            return NickSignupFragment.extractSignupResult((NickSignupFragment.SignupResult) value);
        }
    }
}
