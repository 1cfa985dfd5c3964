/*
 * Reports the device's connectivity as strings or booleans from Android's ConnectivityManager and
 * TelephonyManager. getNetworkTypeName combines the active-network check with getMobileNetworkType
 * to yield "WiFi", "2G", "3G", "4G", "Unavailable" or "invalid"; the other methods answer single
 * questions about availability, Wi-Fi and the SIM. Methods without a Context parameter use the
 * application context captured when the class is first loaded.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.AppApplication;

public class NetworkUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read once at class initialization, so the application instance must already exist when
     * NetworkUtil is first used; otherwise the methods that rely on it throw NullPointerException.
     */
    private static Context appContext = AppApplication.instance;

    /**
     * Maps getNetworkType codes to a generation label: 13 alone is "4G", the two listed groups are
     * "2G" and "3G", and 0 or any code outside 1..15 is "invalid". Example: code 10 returns "3G",
     * code 20 returns "invalid".
     */
    public static String getMobileNetworkType() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 7697, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 7697, new Class[0], String.class);
        } else {
            switch (((TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType()) {
                case 0:
                    return "invalid";
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                    return "2G";
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                    return "3G";
                case 13:
                    return "4G";
                default:
                    return "invalid";
            }
        }
    }

    /**
     * Returns null when the connectivity service is missing or there is no active network; callers
     * treat null as no connection.
     */
    private static NetworkInfo getActiveNetworkInfo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 7698, new Class[0], NetworkInfo.class)) {
            return (NetworkInfo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 7698, new Class[0], NetworkInfo.class);
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return null;
        }
        return connectivityManager.getActiveNetworkInfo();
    }

    /**
     * Uses isAvailable rather than isConnected, so it can report true for a network that is
     * possible but not yet connected, unlike getNetworkTypeName and isWifiConnected.
     */
    public static boolean isNetworkAvailable() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 7699, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 7699, new Class[0], Boolean.TYPE)).booleanValue();
        }
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            return activeNetworkInfo.isAvailable();
        }
        return false;
    }

    /**
     * True only when the context is non-null, the telephony service exists and getSimState returns
     * 5; every other state gives false.
     */
    public static boolean isSimReady(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 7702, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 7702, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        } else if (context != null) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null || telephonyManager.getSimState() != 5) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Example: a connected MOBILE network with type code 13 returns "4G"; a connected network
     * whose type name is neither WIFI nor MOBILE returns "invalid".
     */
    public static String getNetworkTypeName() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 7700, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 7700, new Class[0], String.class);
        }
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo();
        // An existing but disconnected network is reported as "Unavailable", the same as no
        // network at all.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return "Unavailable";
        }
        String typeName = activeNetworkInfo.getTypeName();
        if (typeName.equalsIgnoreCase("WIFI")) {
            return "WiFi";
        }
        if (typeName.equalsIgnoreCase("MOBILE")) {
            return getMobileNetworkType();
        }
        return "invalid";
    }

    /**
     * Checks the given context's active network rather than the cached application context; the
     * context must be non-null, since it is used without a check.
     */
    public static boolean isWifiConnected(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 7701, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 7701, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && "WIFI".equalsIgnoreCase(activeNetworkInfo.getTypeName())) {
                return true;
            }
            return false;
        }
        return false;
    }
}
