/*
 * Hands a String to RetrievePasswordFragment.convertPhone and returns what it produces, with one
 * shared Function instance serving every caller.
 */
package unnamed;

import com.meituan.passport.RetrievePasswordFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RetrieveStringBFunction implements Function {
    public static ChangeQuickRedirect redirect;

    private static final RetrieveStringBFunction instance = new RetrieveStringBFunction();

    private RetrieveStringBFunction() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object call(final Object phone) {
        if (PatchProxy.isSupport(new Object[]{phone}, this, redirect, false, 30305, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{phone}, this, redirect, false, 30305, new Class[]{Object.class}, Object.class);
        }
        // Reached only without a supported patch redirect; any non-String input throws
        // ClassCastException, and null is forwarded to convertPhone unchanged.
        return RetrievePasswordFragment.convertPhone((String) phone);
    }
}
