/*
 * Tells whether the host application was built debuggable by reading the ApplicationInfo flags
 * obtained through PayConfigManager's provider, and combines that with a static switch to decide
 * whether debug behaviour is permitted.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DebugUtils {
    public static ChangeQuickRedirect patchRedirect;
    private static boolean debugAllowed = true;

    public static boolean isDebuggable() {
        boolean result = true;
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, result, 22663, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, result, 22663, new Class[0], Boolean.TYPE)).booleanValue();
        }
        int flags;
        try {
            // Any failure along this call chain, such as no provider or context yet, is treated as
            // not debuggable.
            flags = PayConfigManager.getProvider().getContext().getApplicationInfo().flags;
        } catch (Exception e) {
            return false;
        }
        // ApplicationInfo.FLAG_DEBUGGABLE
        if ((flags & 2) == 0) {
            return false;
        }
        return true;
    }

    public static boolean isDebugAllowed() {
        boolean result = true;
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, result, 22664, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, result, 22664, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (!isDebuggable() || debugAllowed) {
            return result;
        } else {
            return false;
        }
    }
}
