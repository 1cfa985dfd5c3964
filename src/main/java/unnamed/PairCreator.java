/*
 * Combines two values into an android.util.Pair, left as first and right as second, through one
 * shared BiFunction instance.
 */
package unnamed;

import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PairCreator implements BiFunction {
    public static ChangeQuickRedirect redirect;

    private static final PairCreator instance = new PairCreator();

    private PairCreator() {
    }

    public static BiFunction getInstance() {
        return instance;
    }

    @Override
    public Object apply(final Object left, final Object right) {
        if (PatchProxy.isSupport(new Object[]{left, right}, this, redirect, false, 30225, new Class[]{Object.class, Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{left, right}, this, redirect, false, 30225, new Class[]{Object.class, Object.class}, Object.class);
        }
        // The right value is cast to PairedValue, so any other non-null type throws
        // ClassCastException; the left value is stored without a check.
        return new Pair(left, (PairedValue) right);
    }
}
