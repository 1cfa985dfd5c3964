/*
 * call passes its first argument as the first Boolean and its second argument as the second
 * Boolean to combineFlags, and returns that result unchanged. Callers therefore decide which check
 * fills which parameter by the order of the arguments.
 */
package unnamed;

import com.meituan.passport.LoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Stateless two-argument function, shared as one instance, that merges two Boolean checks via
 * LoginFragment.combineFlags.
 */
public final class BooleanPairFunctionC implements PairFunction {
    /**
     * When PatchProxy reports support for this method id, the value from accessDispatch replaces
     * the combineFlags result.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final BooleanPairFunctionC INSTANCE = new BooleanPairFunctionC();

    private BooleanPairFunctionC() {
    }

    public static PairFunction getInstance() {
        return INSTANCE;
    }

    public Object call(Object obj, Object obj2) {
        if (PatchProxy.isSupport(new Object[]{obj, obj2}, this, patchRedirect, false, 30287, new Class[]{Object.class, Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj, obj2}, this, patchRedirect, false, 30287, new Class[]{Object.class, Object.class}, Object.class);
        }
        // Both arguments must be Boolean or null; any other type throws ClassCastException.
        return LoginFragment.combineFlags((Boolean) obj, (Boolean) obj2);
    }
}
