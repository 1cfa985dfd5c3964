package unnamed;

import com.meituan.passport.LoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Stateless two-argument function, shared as one instance, that merges two Boolean checks via
 * LoginFragment.combineFlags.
 */
public final class BooleanPairFunctionC implements PairFunction {
    public static ChangeQuickRedirect patchRedirect;
    private static final BooleanPairFunctionC INSTANCE = new BooleanPairFunctionC();

    private BooleanPairFunctionC() {
    }

    public static PairFunction getInstance() {
        return INSTANCE;
    }

    public Object call(Object accountReady, Object passwordReady) {
        if (PatchProxy.isSupport(new Object[]{accountReady, passwordReady}, this, patchRedirect, false, 30287, new Class[]{Object.class, Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{accountReady, passwordReady}, this, patchRedirect, false, 30287, new Class[]{Object.class, Object.class}, Object.class);
        }
        // Argument order is kept: accountReady is the first check, passwordReady the second.
        return LoginFragment.combineFlags((Boolean) accountReady, (Boolean) passwordReady);
    }
}
