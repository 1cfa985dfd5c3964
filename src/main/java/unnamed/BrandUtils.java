/*
 * Reports the device maker by comparing Build.BRAND case-insensitively with fixed brand names, so
 * callers can branch on brand.
 */
package unnamed;

import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BrandUtils {
    public static ChangeQuickRedirect patchRedirect;

    public static boolean isOppo() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 22696, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 22696, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // The literal is the receiver of equalsIgnoreCase, so a null Build.BRAND yields false
        // instead of an exception.
        return "oppo".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isXiaomi() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 22697, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 22697, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return "xiaomi".equalsIgnoreCase(Build.BRAND);
    }
}
