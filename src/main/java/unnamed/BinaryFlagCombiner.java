/*
 * A stateless BiFunction, shared through one eagerly built INSTANCE. It casts both inputs to
 * Boolean and returns BindPhoneActivity.combineTwoFlags applied to them in the same order.
 */
package unnamed;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BinaryFlagCombiner implements BiFunction {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created at class load; the class has no instance fields, so sharing this object between
     * callers carries no state from one call to the next.
     */
    private static final BinaryFlagCombiner INSTANCE = new BinaryFlagCombiner();

    private BinaryFlagCombiner() {
    }

    public static BiFunction instance() {
        return INSTANCE;
    }

    public Object call(Object t, Object u) {
        if (PatchProxy.isSupport(new Object[]{t, u}, this, changeQuickRedirect, false, 31323, new Class[]{Object.class, Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{t, u}, this, changeQuickRedirect, false, 31323, new Class[]{Object.class, Object.class}, Object.class);
        }
        return BindPhoneActivity.combineTwoFlags((Boolean) t, (Boolean) u);
    }
}
