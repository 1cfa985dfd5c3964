/*
 * Hands out one shared ABTestManager, created on the first getInstance call.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ABTestManagerHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static ABTestManager instance = null;

    public static ABTestManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 22887, new Class[0], ABTestManager.class)) {
            return (ABTestManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 22887, new Class[0], ABTestManager.class);
        }
        ABTestManager manager;
        // Locking on ABTestManager.class for every call keeps two threads from each building a
        // manager; later calls return the same instance.
        synchronized (ABTestManager.class) {
            if (instance == null) {
                instance = new ABTestManager();
            }
            manager = instance;
        }
        return manager;
    }
}
