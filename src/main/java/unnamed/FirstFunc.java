/*
 * Stateless singleton Function that returns the first element of an android.util.Pair through
 * FlowUtils.first. zipWithCount applies it as its last step, which drops the count and keeps the
 * original item.
 */
package unnamed;

import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FirstFunc implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final FirstFunc INSTANCE = new FirstFunc();

    private FirstFunc() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // A supported patch hook answers instead of the body.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 31276, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 31276, new Class[]{Object.class},
                    Object.class);
        }
        return FlowUtils.first((Pair) o);
    }
}
