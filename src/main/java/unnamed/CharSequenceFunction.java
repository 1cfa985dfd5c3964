/*
 * Offers LoginFragment.mapText as a shared, field-free Function obtained from get(), with call
 * first giving any PatchProxy patch the chance to answer.
 */
package unnamed;

import com.meituan.passport.LoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CharSequenceFunction implements Function {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final CharSequenceFunction instance = new CharSequenceFunction();

    private CharSequenceFunction() {
    }

    public static Function get() {
        return instance;
    }

    @Override
    public Object call(Object sequence) {
        if (PatchProxy.isSupport(new Object[]{sequence}, this, changeQuickRedirect, false, 30324, new Class[]{Object.class}, Object.class)) {
            // A patch's result is returned as is, and the local mapping does not run.
            return PatchProxy.accessDispatch(new Object[]{sequence}, this, changeQuickRedirect, false, 30324, new Class[]{Object.class}, Object.class);
        } else {
            // Casting to CharSequence accepts any text type, including String.
            return LoginFragment.mapText((CharSequence) sequence);
        }
    }
}
