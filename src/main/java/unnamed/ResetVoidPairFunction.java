/*
 * Forwards a Void value and an android.util.Pair to ResetPasswordFragment.takePairOnClick and
 * returns its result, via one shared BiFunction instance.
 */
package unnamed;

import android.util.Pair;

import com.meituan.passport.ResetPasswordFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResetVoidPairFunction implements BiFunction {
    public static ChangeQuickRedirect redirect;

    private static final ResetVoidPairFunction instance = new ResetVoidPairFunction();

    private ResetVoidPairFunction() {
    }

    public static BiFunction getInstance() {
        return instance;
    }

    @Override
    public Object apply(final Object voidValue, final Object pair) {
        if (PatchProxy.isSupport(new Object[]{voidValue, pair}, this, redirect, false, 30763, new Class[]{Object.class, Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{voidValue, pair}, this, redirect, false, 30763, new Class[]{Object.class, Object.class}, Object.class);
        }
        // Each argument is cast before the call, so a wrong type in either position throws
        // ClassCastException and takePairOnClick never runs.
        return ResetPasswordFragment.takePairOnClick((Void) voidValue, (Pair) pair);
    }
}
