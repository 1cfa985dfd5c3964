/*
 * Combines two CharSequence values into whatever LoginFragment.buildLoginInfo returns, using one
 * shared, stateless instance that a PatchProxy patch may intercept.
 */
package unnamed;

import com.meituan.passport.LoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CharSequencePairFunction implements PairFunction {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final CharSequencePairFunction INSTANCE = new CharSequencePairFunction();

    private CharSequencePairFunction() {
    }

    public static PairFunction getInstance() {
        return INSTANCE;
    }

    /**
     * Both arguments are cast before the call, so a wrong type in either one throws
     * ClassCastException. Nulls pass the casts unchanged.
     */
    public Object call(Object account, Object password) {
        if (PatchProxy.isSupport(new Object[]{account, password}, this, patchRedirect, false, 30919, new Class[]{Object.class, Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{account, password}, this, patchRedirect, false, 30919, new Class[]{Object.class, Object.class}, Object.class);
        }
        // Order matters: account goes first and password second to buildLoginInfo.
        return LoginFragment.buildLoginInfo((CharSequence) account, (CharSequence) password);
    }
}
