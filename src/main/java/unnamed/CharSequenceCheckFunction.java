/*
 * Turns LoginFragment.checkText into a Function that a caller can pass around, reusing one
 * stateless instance from get(); a patch installed through PatchProxy can replace call.
 */
package unnamed;

import com.meituan.passport.LoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CharSequenceCheckFunction implements Function {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final CharSequenceCheckFunction instance = new CharSequenceCheckFunction();

    private CharSequenceCheckFunction() {
    }

    public static Function get() {
        return instance;
    }

    @Override
    public Object call(Object sequence) {
        if (PatchProxy.isSupport(new Object[]{sequence}, this, changeQuickRedirect, false, 30930, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{sequence}, this, changeQuickRedirect, false, 30930, new Class[]{Object.class}, Object.class);
        } else {
            // The argument must be a CharSequence or null. A String or any other CharSequence type
            // passes the cast, and anything else throws ClassCastException.
            return LoginFragment.checkText((CharSequence) sequence);
        }
    }
}
