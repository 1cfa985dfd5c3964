/*
 * Static helpers that report device and app details (brand, model, OS release, app version name
 * and a number derived from it), store int and long values in the private "crash_log_monitor"
 * SharedPreferences file, and gzip byte arrays. Every method except the three Build getters first
 * asks PatchProxy, through the shared changeQuickRedirect field, whether a replacement applies,
 * and if so returns the dispatched result instead of running its own body. The version name is
 * read from the PackageManager and cached in appVersion, and getAppVersionCode builds on that
 * cached name.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

public class DeviceUtils {
    /**
     * Consulted by every PatchProxy check in this class; when no redirect applies, each method
     * runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled lazily by getAppVersionName; an empty value means the lookup failed, and the next
     * call tries again.
     */
    public static String appVersion;

    // digits of the version name joined together, e.g. "1.2.3" -> 123
    public static int getAppVersionCode(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 19798, new Class[]{Context.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 19798, new Class[]{Context.class}, Integer.TYPE)).intValue();
        }
        int versionCode = 0;
        try {
            String verTemp = getAppVersionName(context);
            // The pattern takes the first run of digits with optional dots, so "v2.5.1-beta"
            // yields "2.5.1", which becomes 251, and "3.0." yields 30.
            Matcher matcher = Pattern.compile("(\\d+\\.?)+").matcher(verTemp);
            if (!matcher.find()) {
                // A name with no digits, including the empty string returned after a failed
                // lookup, gives 0.
                return versionCode;
            }
            versionCode = Integer.parseInt(matcher.group().replace(".", ""));
            return versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static int readIntPref(Context context, String key) {
        if (PatchProxy.isSupport(new Object[]{context, key}, null, changeQuickRedirect, true, 19795, new Class[]{Context.class, String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, key}, null, changeQuickRedirect, true, 19795, new Class[]{Context.class, String.class}, Integer.TYPE)).intValue();
        }
        // A missing key reads as 0; all four pref helpers use this same file, so int and long keys
        // share one store.
        return context.getSharedPreferences("crash_log_monitor", Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static void writeIntPref(Context context, String key, int value) {
        if (PatchProxy.isSupport(new Object[]{context, key, Integer.valueOf(value)}, null, changeQuickRedirect, true, 19794, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, key, Integer.valueOf(value)}, null, changeQuickRedirect, true, 19794, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE);
        } else {
            // apply() updates the in-memory copy at once and writes to disk asynchronously, so a
            // later readIntPref in the same process sees the new value.
            context.getSharedPreferences("crash_log_monitor", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
        }
    }

    public static void writeLongPref(Context context, String key, long value) {
        if (PatchProxy.isSupport(new Object[]{context, key, Long.valueOf(value)}, null, changeQuickRedirect, true, 19796, new Class[]{Context.class, String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, key, Long.valueOf(value)}, null, changeQuickRedirect, true, 19796, new Class[]{Context.class, String.class, Long.TYPE}, Void.TYPE);
        } else {
            // Same file and apply() behaviour as writeIntPref, storing a long.
            context.getSharedPreferences("crash_log_monitor", Context.MODE_PRIVATE).edit().putLong(key, value).apply();
        }
    }

    public static byte[] gzip(byte[] data) throws Exception {
        if (PatchProxy.isSupport(new Object[]{data}, null, changeQuickRedirect, true, 19801, new Class[]{byte[].class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{data}, null, changeQuickRedirect, true, 19801, new Class[]{byte[].class}, byte[].class);
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(bos);
        ByteArrayInputStream bis = new ByteArrayInputStream(data);
        // The data is copied through a 4 KB buffer until read returns -1; an empty input still
        // yields a valid gzip header and trailer.
        byte[] buffer = new byte[4096];
        while (true) {
            int count = bis.read(buffer, 0, buffer.length);
            if (count == -1) {
                break;
            }
            gzip.write(buffer, 0, count);
        }
        // Closing the gzip stream finishes deflating and writes the trailer; reading bos before
        // this would give incomplete output.
        gzip.close();
        byte[] compressed = bos.toByteArray();
        bis.close();
        bos.close();
        return compressed;
    }

    public static long readLongPref(Context context, String key) {
        if (PatchProxy.isSupport(new Object[]{context, key}, null, changeQuickRedirect, true, 19797, new Class[]{Context.class, String.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{context, key}, null, changeQuickRedirect, true, 19797, new Class[]{Context.class, String.class}, Long.TYPE)).longValue();
        }
        // A missing key reads as 0L.
        return context.getSharedPreferences("crash_log_monitor", Context.MODE_PRIVATE).getLong(key, 0);
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public synchronized static String getAppVersionName(Context context) {
        String versionName = null;
        // The synchronized modifier and this block lock the same DeviceUtils.class monitor, so
        // callers check and fill the cache one at a time.
        synchronized (DeviceUtils.class) {
            if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 19799, new Class[]{Context.class}, String.class)) {
                versionName = (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 19799, new Class[]{Context.class}, String.class);
            } else {
                // The PackageManager is queried only while the cache is null or empty, so a failed
                // lookup is retried on every later call until it succeeds.
                if (TextUtils.isEmpty(appVersion)) {
                    try {
                        appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // On this path a null versionName becomes "", so getAppVersionCode's regex never
                // receives null from here.
                if (appVersion == null) {
                    appVersion = "";
                }

                versionName = appVersion;
            }
        }
        return versionName;
    }

    public static String getBrand() {
        return Build.BRAND;
    }
}
