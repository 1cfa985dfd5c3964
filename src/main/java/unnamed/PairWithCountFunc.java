/*
 * Stateless singleton BiFunction used as the withLatestFrom combiner in FlowUtils.zipWithCount. It
 * pairs the source item o1 with the current count o2, so that later steps can key on the count and
 * then strip it.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PairWithCountFunc implements BiFunction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final PairWithCountFunc INSTANCE = new PairWithCountFunc();

    private PairWithCountFunc() {
    }

    public static BiFunction getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o1, Object o2) {
        if (PatchProxy.isSupport(new Object[]{o1, o2}, this, changeQuickRedirect, false, 30774, new Class[]{Object.class, Object.class},
                Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{o1, o2}, this, changeQuickRedirect, false, 30774,
                    new Class[]{Object.class, Object.class}, Object.class);
        }
        // o2 must be an Integer; any other type throws ClassCastException.
        return FlowUtils.makePair(o1, (Integer) o2);
    }
}
