/*
 * Shares one stateless instance that maps a CharSequence to whatever
 * LoginFragment.checkAccountText returns. A PatchProxy hook can replace the mapping.
 */
package unnamed;

import com.meituan.passport.LoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CharSequenceFunctionC implements ValueFunction {
    public static ChangeQuickRedirect patchRedirect;
    private static final CharSequenceFunctionC INSTANCE = new CharSequenceFunctionC();

    private CharSequenceFunctionC() {
    }

    /**
     * Always returns the same object, which holds no state and so can be shared by any caller.
     */
    public static ValueFunction getInstance() {
        return INSTANCE;
    }

    public Object call(Object text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, patchRedirect, false, 30464, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{text}, this, patchRedirect, false, 30464, new Class[]{Object.class}, Object.class);
        }
        // Input that is not a CharSequence throws ClassCastException here.
        return LoginFragment.checkAccountText((CharSequence) text);
    }
}
