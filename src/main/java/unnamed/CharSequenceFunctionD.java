/*
 * Shares one stateless instance that maps a CharSequence to the result of
 * LoginFragment.checkPasswordText. It mirrors CharSequenceFunctionC but goes through the password
 * helper.
 */
package unnamed;

import com.meituan.passport.LoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CharSequenceFunctionD implements ValueFunction {
    public static ChangeQuickRedirect patchRedirect;
    private static final CharSequenceFunctionD INSTANCE = new CharSequenceFunctionD();

    private CharSequenceFunctionD() {
    }

    public static ValueFunction getInstance() {
        return INSTANCE;
    }

    /**
     * A patch installed for this method returns its own value instead. Otherwise, input that is
     * not a CharSequence throws ClassCastException at the cast.
     */
    public Object call(Object text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, patchRedirect, false, 30501, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{text}, this, patchRedirect, false, 30501, new Class[]{Object.class}, Object.class);
        }
        return LoginFragment.checkPasswordText((CharSequence) text);
    }
}
