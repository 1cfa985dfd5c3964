/*
 * Shared stateless two-argument function that pairs a Void signal with a LoginInfo and returns
 * whatever LoginFragment.pickLoginInfo gives for them. A PatchProxy patch for this method supplies
 * the result instead when one is registered.
 */
package unnamed;

import com.meituan.passport.LoginFragment;
import com.meituan.passport.LoginFragment.LoginInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VoidResultPairFunction implements PairFunction {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created when the class loads; shared through getInstance.
     */
    private static final VoidResultPairFunction INSTANCE = new VoidResultPairFunction();

    private VoidResultPairFunction() {
    }

    public static PairFunction getInstance() {
        return INSTANCE;
    }

    public Object call(Object obj, Object obj2) {
        if (PatchProxy.isSupport(new Object[]{obj, obj2}, this, patchRedirect, false, 30641, new Class[]{Object.class, Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj, obj2}, this, patchRedirect, false, 30641, new Class[]{Object.class, Object.class}, Object.class);
        }
        // The first argument must be null in practice, since Void has no ordinary instances. The
        // second must be a LoginInfo or null, or the cast throws ClassCastException.
        return LoginFragment.pickLoginInfo((Void) obj, (LoginFragment.LoginInfo) obj2);
    }
}
