/*
 * Passes an android.util.Pair to ResetPasswordFragment.checkFirstPair and returns that result,
 * through one shared Function instance.
 */
package unnamed;

import android.util.Pair;

import com.meituan.passport.ResetPasswordFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResetPairAFunction implements Function {
    public static ChangeQuickRedirect redirect;

    private static final ResetPairAFunction instance = new ResetPairAFunction();

    private ResetPairAFunction() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object call(final Object pair) {
        if (PatchProxy.isSupport(new Object[]{pair}, this, redirect, false, 30624, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{pair}, this, redirect, false, 30624, new Class[]{Object.class}, Object.class);
        }
        // Only reached when no supported patch redirect has answered; an argument that is not a
        // Pair throws ClassCastException, while null is passed on to checkFirstPair.
        return ResetPasswordFragment.checkFirstPair((Pair) pair);
    }
}
