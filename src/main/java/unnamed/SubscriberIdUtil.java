/*
 * Reads the SIM subscriber ID through TelephonyManager, returning null when READ_PHONE_STATE is
 * missing, the service is absent or the lookup throws.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SubscriberIdUtil {
    public static ChangeQuickRedirect patchRedirect;

    public static String getSubscriberId2(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true, 22690, new Class[]{Activity.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{activity}, null, patchRedirect, true, 22690, new Class[]{Activity.class}, String.class);
        }
        // The catch also covers a null activity below API 23, where hasPermission returns true and
        // getSystemService then throws.
        try {
            if (!PermissionUtils.hasPermission(activity, "android.permission.READ_PHONE_STATE")) {
                return null;
            }
            TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager != null ? telephonyManager.getSubscriberId() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
