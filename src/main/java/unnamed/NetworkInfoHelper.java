/*
 * Reports network state: a static check of whether the active network is available, and an
 * instance method that classifies the active connection as none, Wi-Fi or a 2G/3G/4G mobile
 * generation. An instance keeps the Context given at construction and fetches ConnectivityManager
 * and TelephonyManager through getters that cache them in fields, and getNetworkGeneration reads
 * both services through those getters. Each method first lets PatchProxy dispatch to a replacement
 * through changeQuickRedirect. Exceptions from the system services are caught and reported as
 * false or 0.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NetworkInfoHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Source of the system services looked up by the two getters.
     */
    private Context context;
    /**
     * Null until getConnectivityManager first succeeds.
     */
    private ConnectivityManager connectivityManager;
    private TelephonyManager telephonyManager;

    public NetworkInfoHelper(Context context) {
        this.context = context;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 19890, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 19890, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        boolean available;
        // A null context skips the lookup and reports false.
        if (context != null) {
            try {
                NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                // No active network gives false.
                if (networkInfo == null) {
                    available = false;
                    return available;
                }
                // isAvailable reports whether connectivity is possible, which is not the same as
                // being connected right now.
                available = networkInfo.isAvailable();
                return available;
            } catch (Exception e) {
                // any failure is treated as no network
            }
        }
        available = false;
        return available;
    }

    public ConnectivityManager getConnectivityManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19891, new Class[0], ConnectivityManager.class)) {
            return (ConnectivityManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19891, new Class[0], ConnectivityManager.class);
        }
        // The service is cached on first success; if getSystemService throws, the field stays null
        // and the next call tries again.
        if (this.connectivityManager == null) {
            try {
                this.connectivityManager = ((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE));
                return this.connectivityManager;
            } catch (Exception e) {
                return this.connectivityManager;
            }
        }
        return this.connectivityManager;
    }

    public TelephonyManager getTelephonyManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19892, new Class[0], TelephonyManager.class)) {
            return (TelephonyManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19892, new Class[0], TelephonyManager.class);
        }
        // Same lazy caching as getConnectivityManager, for the telephony service.
        if (this.telephonyManager == null) {
            try {
                this.telephonyManager =  ((TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE));
                return this.telephonyManager;
            } catch (Exception e) {
                return this.telephonyManager;
            }
        }
        return this.telephonyManager;
    }

    // 0 = none or unknown, 1 = Wi-Fi, 2/3/4 = 2G/3G/4G mobile network
    public int getNetworkGeneration() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19895, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19895, new Class[0], Integer.TYPE)).intValue();
        }
        // The caching getter lets repeated calls reuse one ConnectivityManager.
        ConnectivityManager manager = getConnectivityManager();
        int generation;
        if (manager != null) {
            try {
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                if (networkInfo == null) {
                    return 0;
                }
                int networkType;
                // Type 0 is ConnectivityManager.TYPE_MOBILE and 1 is TYPE_WIFI; any other type,
                // such as Ethernet, falls to 0.
                switch (networkInfo.getType()) {
                    case 0:
                        // The mobile subtype holds TelephonyManager.NETWORK_TYPE_* values; a null
                        // TelephonyManager throws here and is caught below, giving 0.
                        networkType = getTelephonyManager().getNetworkType();
                        switch (networkType) {
                            case 1:
                            case 2:
                            case 4:
                            case 7:
                            case 11:
                                // For example, 1 (GPRS) and 2 (EDGE) count as 2G.
                                generation = 2;
                                break;
                            case 3:
                            case 5:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                            case 12:
                            case 14:
                            case 15:
                                // For example, 3 (UMTS) and 8 (HSDPA) count as 3G.
                                generation = 3;
                                break;
                            case 13:
                                // Value 13 is NETWORK_TYPE_LTE, the only subtype mapped to 4G.
                                generation = 4;
                                break;
                            default:
                                // Any subtype not listed, including 0 (NETWORK_TYPE_UNKNOWN),
                                // gives 0.
                                generation = 0;
                                break;
                        }
                        break;
                    case 1:
                        generation = 1;
                        break;
                    default:
                        generation = 0;
                        break;
                }
            } catch (Exception e) {
                // Errors such as a SecurityException from getActiveNetworkInfo without the
                // network-state permission end here and give 0.
                e.printStackTrace();
                generation = 0;
            }
        } else {
            generation = 0;
        }
        return generation;

    }
}
