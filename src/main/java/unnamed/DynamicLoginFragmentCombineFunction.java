/*
 * Stateless singleton BiFunction that casts both inputs to Boolean and returns
 * DynamicLoginFragment.combineStates applied to them in the order received.
 */
package unnamed;

import com.meituan.passport.DynamicLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DynamicLoginFragmentCombineFunction implements BiFunction {
    /**
     * Patch hook read by PatchProxy; never assigned in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final DynamicLoginFragmentCombineFunction INSTANCE = new DynamicLoginFragmentCombineFunction();

    private DynamicLoginFragmentCombineFunction() {
    }

    public static BiFunction getInstance() {
        return INSTANCE;
    }

    public Object apply(Object first, Object second) {
        // A supported patch receives both arguments through accessDispatch, and its result
        // replaces the body below.
        if (PatchProxy.isSupport(new Object[]{first, second}, this, changeQuickRedirect, false, 31216, new Class[]{Object.class, Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{first, second}, this, changeQuickRedirect, false, 31216, new Class[]{Object.class, Object.class}, Object.class);
        }
        // Either input that is not a Boolean fails the cast with ClassCastException.
        return DynamicLoginFragment.combineStates((Boolean) first, (Boolean) second);
    }
}
