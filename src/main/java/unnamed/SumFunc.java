/*
 * Stateless singleton BiFunction that FlowUtils.zipWithCount uses as its scan accumulator. It
 * delegates to FlowUtils.addOne, which returns o1 plus one and ignores o2, so a stream of ones
 * becomes 1, 2, 3.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SumFunc implements BiFunction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final SumFunc INSTANCE = new SumFunc();

    private SumFunc() {
    }

    public static BiFunction getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o1, Object o2) {
        if (PatchProxy.isSupport(new Object[]{o1, o2}, this, changeQuickRedirect, false, 31432, new Class[]{Object.class, Object.class},
                Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{o1, o2}, this, changeQuickRedirect, false, 31432,
                    new Class[]{Object.class, Object.class}, Object.class);
        }
        // Both arguments must be Integers, or the casts throw.
        return FlowUtils.addOne((Integer) o1, (Integer) o2);
    }
}
