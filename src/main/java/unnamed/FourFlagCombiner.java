/*
 * A singleton QuaternaryFunction that casts its four inputs to Boolean and returns
 * BindPhoneActivity.combineFourFlags of them, keeping their order u, v, w, x.
 */
package unnamed;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FourFlagCombiner implements QuaternaryFunction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final FourFlagCombiner INSTANCE = new FourFlagCombiner();

    private FourFlagCombiner() {
    }

    public static QuaternaryFunction instance() {
        return INSTANCE;
    }

    public Object call(Object u, Object v, Object w, Object x) {
        // All four arguments travel in one Object array, with a matching four-entry Class array
        // describing their types.
        if (PatchProxy.isSupport(new Object[]{u, v, w, x}, this, changeQuickRedirect, false, 30258, new Class[]{Object.class, Object.class, Object.class, Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{u, v, w, x}, this, changeQuickRedirect, false, 30258, new Class[]{Object.class, Object.class, Object.class, Object.class}, Object.class);
        }
        // Each argument is cast separately, so one non-Boolean input fails the whole call with
        // ClassCastException.
        return BindPhoneActivity.combineFourFlags((Boolean) u, (Boolean) v, (Boolean) w, (Boolean) x);
    }
}
