/*
 * Presents LoginTabFragment.mapList as a Function shared through get(). It holds no fields, so one
 * instance serves every caller, and PatchProxy may answer in its place.
 */
package unnamed;

import com.meituan.passport.LoginTabFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class ListFunction implements Function {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ListFunction instance = new ListFunction();

    private ListFunction() {
    }

    public static Function get() {
        return instance;
    }

    @Override
    public Object call(Object methods) {
        if (PatchProxy.isSupport(new Object[]{methods}, this, changeQuickRedirect, false, 30496, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{methods}, this, changeQuickRedirect, false, 30496, new Class[]{Object.class}, Object.class);
        } else {
            // The raw List cast checks only the outer type, not what the list holds.
            return LoginTabFragment.mapList((List) methods);
        }
    }
}
