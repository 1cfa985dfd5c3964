/*
 * Classifies the active network connection into small integer codes, then into names and into the
 * NetworkType enum. getNetworkType2 does the work, asking ConnectivityManager for the active
 * network and, on mobile, TelephonyManager for the radio technology; getNetworkTypeName and
 * getNetworkType only translate its result. The first two methods can be taken over by a Robust
 * patch, getNetworkType cannot.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

public class NetworkUtils {
    public static int getNetworkType2(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 19702, new Class[]{Context.class}, Integer.TYPE)){
            return (Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 19702, new Class[]{Context.class}, Integer.TYPE);
        }
        // 网络类型 0:none 1:wifi 2:mobile 3:2g 4:3g 5:4g
        int type = -1;
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network, or one not available, counts as none (0).
        if (info == null || !info.isAvailable()) {
            return 0;
        }
        // Type names are lowercased with Locale.ROOT so that locale rules, such as the Turkish
        // dotless i, cannot change the match.
        if (TextUtils.equals(info.getTypeName().toLowerCase(Locale.ROOT), "wifi")) {
            return 1;
        } else if (TextUtils.equals(info.getTypeName().toLowerCase(Locale.ROOT), "mobile")) {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // GPRS, CDMA and EDGE give 2g (3), LTE gives 4g (5), UNKNOWN gives -1, and any other
            // value, for example NETWORK_TYPE_UMTS, gives 3g (4).
            switch (telephonyManager.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    type = 3;
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    type = 5;
                    break;
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    type = -1;
                    break;
                default:
                    type = 4;
                    break;
            }
            return type;
        }
        // Reached for a type that is neither wifi nor mobile, such as ethernet, returning the
        // initial -1, unknown.
        return type;
    }

    static public String getNetworkTypeName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 19703, new Class[]{Context.class}, String.class)){
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 19703, new Class[]{Context.class}, String.class);
        }
        String name = "unknown";
        // The application context is used for the system-service lookups; -1 and any unmatched
        // code read as unknown.
        int type = getNetworkType2(context.getApplicationContext());
        switch (type) {
            case 0:
                name = "none";
                break;
            case 1:
                name = "wifi";
                break;
            case 2:
                name = "mobile";
                break;
            case 3:
                name = "2g";
                break;
            case 4:
                name = "3g";
                break;
            case 5:
                name = "4g";
                break;
            case -1:
            default:
                name = "unknown";
                break;
        }
        return name;
    }

    /**
     * The kinds of network the HTTP DNS tunes its query timeout to.
     */
    public enum NetworkType {
        NET_WIFI, NET_2G, NET_3G, NET_4G, NET_UNKNOWN
    }

    /**
     * The network type of {@link #getNetworkType2} as a {@link NetworkType}; none and unknown are
     * NET_UNKNOWN.
     */
    public static NetworkType getNetworkType(Context context) {
        // A null context short-circuits to -1, so no system service is queried.
        switch (context == null ? -1 : getNetworkType2(context)) {
            case 1:
                return NetworkType.NET_WIFI;
            case 3:
                return NetworkType.NET_2G;
            case 4:
                return NetworkType.NET_3G;
            case 5:
                return NetworkType.NET_4G;
            default:
                return NetworkType.NET_UNKNOWN;
        }
    }

    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

}
