/*
 * Shared stateless two-argument function that builds its result from two CharSequence values by
 * calling LoginFragment.buildLoginInfo. When PatchProxy reports a patch, it runs the patch
 * instead.
 */
package unnamed;

import com.meituan.passport.LoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CharSequencePairFunction implements PairFunction {
    public static ChangeQuickRedirect patchRedirect;
    private static final CharSequencePairFunction INSTANCE = new CharSequencePairFunction();

    private CharSequencePairFunction() {
    }

    public static PairFunction getInstance() {
        return INSTANCE;
    }

    public Object call(Object obj, Object obj2) {
        if (PatchProxy.isSupport(new Object[]{obj, obj2}, this, patchRedirect, false, 30919, new Class[]{Object.class, Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj, obj2}, this, patchRedirect, false, 30919, new Class[]{Object.class, Object.class}, Object.class);
        }
        // The first argument fills the first parameter and the second argument fills the second,
        // so the order matters. Each argument must be a CharSequence or null.
        return LoginFragment.buildLoginInfo((CharSequence) obj, (CharSequence) obj2);
    }
}
