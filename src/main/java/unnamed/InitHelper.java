/*
 * Sets up the service, client, cache and logger parts in that fixed order unless a PatchProxy
 * redirect takes the call, in which case none of them run here.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class InitHelper {
    public static ChangeQuickRedirect patchRedirect;

    public static void initAll() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 7965, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 7965, new Class[0], Void.TYPE);
            return;
        }
        ApiServiceInit.init();
        ApiClientInit.init();
        ApiCacheInit.init();
        ApiLoggerInit.init();
    }
}
