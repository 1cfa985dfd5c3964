/*
 * Stateless singleton Function that casts its input to android.util.Pair and returns what
 * ResetPasswordFragment.checkPair gives for it. A non-Pair input throws ClassCastException.
 */
package unnamed;

import android.util.Pair;

import com.meituan.passport.ResetPasswordFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResetPairFunc implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ResetPairFunc INSTANCE = new ResetPairFunc();

    private ResetPairFunc() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // If the changeQuickRedirect hook supports this method, the patch's result is returned
        // instead.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 31700, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 31700, new Class[]{Object.class},
                    Object.class);
        }
        return ResetPasswordFragment.checkPair((Pair) o);
    }
}
