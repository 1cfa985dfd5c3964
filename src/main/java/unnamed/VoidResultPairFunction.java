/*
 * Pairs a signal with a LoginFragment.LoginInfo and returns what LoginFragment.pickLoginInfo makes
 * of them, using one shared, stateless instance.
 */
package unnamed;

import com.meituan.passport.LoginFragment;
import com.meituan.passport.LoginFragment.LoginInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VoidResultPairFunction implements PairFunction {
    public static ChangeQuickRedirect patchRedirect;
    private static final VoidResultPairFunction INSTANCE = new VoidResultPairFunction();

    private VoidResultPairFunction() {
    }

    public static PairFunction getInstance() {
        return INSTANCE;
    }

    /**
     * The arguments are cast in order, click then info, so a bad click throws before info is
     * checked. A patch for this method short-circuits both casts.
     */
    public Object call(Object click, Object info) {
        if (PatchProxy.isSupport(new Object[]{click, info}, this, patchRedirect, false, 30641, new Class[]{Object.class, Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{click, info}, this, patchRedirect, false, 30641, new Class[]{Object.class, Object.class}, Object.class);
        }
        // The Void cast admits only null for click; info must be a LoginInfo or null.
        return LoginFragment.pickLoginInfo((Void) click, (LoginFragment.LoginInfo) info);
    }
}
