/*
 * Adapts the static DynamicLoginFragment.mapTick to the Function interface so it can be passed
 * where a Function is expected, with PatchProxy given first chance to answer.
 */
package unnamed;

import com.meituan.passport.DynamicLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Stateless singleton that maps each countdown Long through mapTick. One instance serves
 * every caller.
 */
public final class DynamicLoginFragmentLongFunction implements Function {
    /**
     * Hook consulted by PatchProxy; nothing here assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final DynamicLoginFragmentLongFunction INSTANCE = new DynamicLoginFragmentLongFunction();

    private DynamicLoginFragmentLongFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    public Object call(Object value) {
        // A patch reported by PatchProxy supplies the result, and mapTick is skipped.
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 30291, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 30291, new Class[]{Object.class}, Object.class);
        }
        // Non-Long input fails the cast with ClassCastException.
        return DynamicLoginFragment.mapTick((Long) value);
    }
}
