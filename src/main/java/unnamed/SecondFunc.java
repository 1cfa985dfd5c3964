/*
 * Stateless singleton Function that returns the second element of an android.util.Pair, as an
 * Integer, through FlowUtils.second. zipWithCount uses it as the distinct key, so items are
 * compared by their count alone.
 */
package unnamed;

import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SecondFunc implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final SecondFunc INSTANCE = new SecondFunc();

    private SecondFunc() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // A supported patch answers instead of the body.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 31448, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 31448, new Class[]{Object.class},
                    Object.class);
        }
        return FlowUtils.second((Pair) o);
    }
}
