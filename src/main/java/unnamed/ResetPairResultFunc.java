/*
 * Stateless singleton Function that casts its input to android.util.Pair and returns what
 * ResetPasswordFragment.mapPairResult gives for it. A non-Pair input throws ClassCastException.
 */
package unnamed;

import android.util.Pair;

import com.meituan.passport.ResetPasswordFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResetPairResultFunc implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ResetPairResultFunc INSTANCE = new ResetPairResultFunc();

    private ResetPairResultFunc() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // If the changeQuickRedirect hook supports this method, the patch's result is returned in
        // place of the body.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 31586, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 31586, new Class[]{Object.class},
                    Object.class);
        }
        return ResetPasswordFragment.mapPairResult((Pair) o);
    }
}
