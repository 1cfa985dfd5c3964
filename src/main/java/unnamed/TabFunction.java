/*
 * Maps a BindPhoneRequest through LoginTabFragment.mapBindPhoneRequest using one shared instance
 * from get(). With no fields, that instance can serve all callers, and PatchProxy may handle the
 * call instead.
 */
package unnamed;

import com.meituan.passport.LoginTabFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TabFunction implements Function {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final TabFunction instance = new TabFunction();

    private TabFunction() {
    }

    public static Function get() {
        return instance;
    }

    @Override
    public Object call(Object request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, 31427, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, 31427, new Class[]{Object.class}, Object.class);
        } else {
            // Any other request type throws ClassCastException at this cast.
            return LoginTabFragment.mapBindPhoneRequest((BindPhoneRequest) request);
        }
    }
}
