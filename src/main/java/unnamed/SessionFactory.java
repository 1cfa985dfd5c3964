/*
 * Creates WebFragment instances from an int request, unless PatchProxy hands the call to
 * changeQuickRedirect.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SessionFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each call builds a new WebFragment from the unchanged request value; nothing is cached.
     */
    public static WebFragment createSession(int request) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(request)}, null, changeQuickRedirect, true, 6528, new Class[]{Integer.TYPE}, WebFragment.class)) {
            return (WebFragment)PatchProxy.accessDispatch(new Object[]{Integer.valueOf(request)}, null, changeQuickRedirect, true, 6528, new Class[]{Integer.TYPE}, WebFragment.class);
        } else {
            return new WebFragment(request);
        }
    }
}
