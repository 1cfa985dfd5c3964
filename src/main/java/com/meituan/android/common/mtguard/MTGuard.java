/*
 * Exposes static entry points to a native-backed guard library: AES and legacy encryption, signing
 * of request URIs, device data collection, and a few values kept in one private SharedPreferences
 * file (a per-install SIID, user id, last battery level, last report time). Most operations first
 * call loadLibrary, which loads the native library once and caches success in isLoaded. If the
 * normal load fails, it copies the armeabi .so out of the installed APK. init loads the library,
 * stores the application context, ensures an SIID exists, starts root and emulator detection, and
 * starts background collection at most once per 24 hours. The signing methods and the no-argument
 * userIdentification read appContext, so setContext or init must run first.
 */
package com.meituan.android.common.mtguard;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.meituan.android.common.candy.CandyVersion;
import com.meituan.android.common.candy.CommonCandyInterceptor;
import com.meituan.android.common.datacollection.DataProcessor;
import com.meituan.android.common.emulatordetection.EmulatorDetectionProcessor;
import com.meituan.android.common.encryption.EncryptProcessor;
import com.meituan.android.common.rootdetection.RootDetectionProcessor;
import com.meituan.android.common.utils.MTGuardLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MTGuard {

    private static String TAG = "mtguardApp";
    /**
     * Set to true once either load path succeeds and never reset, so later calls skip loading;
     * while it is false, each call retries the whole load.
     */
    private static boolean isLoaded = false;
    /**
     * Name of the private preferences file that holds the SIID, user, battery and report-time
     * values.
     */
    private static String PREF_NAME = "mtguard";
    private static String REPORT_TIME_KEY = "report_time";
    private static String SIID_KEY = "siid";
    private static String USER_KEY = "user";
    /**
     * Application context stored by setContext; requestSignatureForBabel and userIdentification()
     * throw while this is still null.
     */
    private static Context appContext = null;
    /**
     * Created on the first signing call and reused afterwards; its version is set only at
     * creation.
     */
    private static CommonCandyInterceptor babelInterceptor = null;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * encrypt
     *
     * @param data    原始内容
     * @return 已加密内容
     */
    public static byte[] encryptAES(Context context, byte[] data, byte[] key, final String format) {
        // When PatchProxy reports a replacement for this method, the call is forwarded with the
        // same arguments and that result is returned instead of running the body below; every
        // method here except the two deprecated ones starts this way.
        if (PatchProxy.isSupport(new Object[]{context, data, key, format}, null, changeQuickRedirect, true, 25176, new Class[]{Context.class, byte[].class, byte[].class, String.class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{context, data, key, format}, null, changeQuickRedirect, true, 25176, new Class[]{Context.class, byte[].class, byte[].class, String.class}, byte[].class);
        }
        // Returns null, without encrypting, when the native library cannot be loaded or data is
        // null or empty; key and format are passed on unchecked.
        if (!loadLibrary(context) || data == null || data.length == 0) {
            return null;
        }

        try {
            // Any exception from EncryptProcessor is printed and turned into null, so callers see
            // the same null for failure as for empty input.
            return EncryptProcessor.encryptAES(context, data, key, format);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Mirrors encryptAES: same library and empty-data guards, and the same null on any exception.
     */
    public static byte[] decryptAES(Context context, byte[] data, byte[] key, final String format) {
        if (PatchProxy.isSupport(new Object[]{context, data, key, format}, null, changeQuickRedirect, true, 25177, new Class[]{Context.class, byte[].class, byte[].class, String.class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{context, data, key, format}, null, changeQuickRedirect, true, 25177, new Class[]{Context.class, byte[].class, byte[].class, String.class}, byte[].class);
        }
        if (!loadLibrary(context) || data == null || data.length == 0) {
            return null;
        }

        try {
            return EncryptProcessor.decryptAES(context, data, key, format);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * encrypt
     *
     * @param data    原始内容
     * @return 已加密内容
     */
    @Deprecated
    public static byte[] encrypt(byte[] data, byte[] context, final String format) {

        // Unlike the AES variants this does not call loadLibrary first; the byte array named
        // context is handed straight to EncryptProcessor.
        if (data == null || data.length == 0) {
            return null;
        }

        try {
            return EncryptProcessor.encrypt(data, context, format);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same guards and null-on-exception behaviour as encrypt, also without loading the library.
     */
    @Deprecated
    public static byte[] decrypt(byte[] data, byte[] context, final String format) {

        if (data == null || data.length == 0) {
            return null;
        }

        try {
            return EncryptProcessor.decrypt(data, context, format);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Lookup order is the stored preference, then Settings.System, then a fresh random UUID; a
     * non-empty preference value is never replaced. A value found in Settings.System is copied
     * into preferences, and a new UUID is written to both places.
     */
    private static void generateSIID(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 25180, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 25180, new Class[]{Context.class}, void.class);
            return;
        }
        SharedPreferences setting = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor siid_editor = setting.edit();
        String siid = setting.getString(SIID_KEY, "");
        try {
            if (siid.isEmpty()) {
                siid = Settings.System.getString(context.getContentResolver(), SIID_KEY);
                if (siid == null || siid.isEmpty()) {
                    siid = UUID.randomUUID().toString();
                    siid_editor.putString(SIID_KEY, siid);
                    // The preference is applied before the Settings.System write, so if that write
                    // throws, the new UUID is still kept locally.
                    siid_editor.apply();
                    Settings.System.putString(context.getContentResolver(), SIID_KEY, siid);
                } else {
                    siid_editor.putString(SIID_KEY, siid);
                    siid_editor.apply();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by loadLibrary when no context is passed; it finds the running Application through
     * ActivityThread.currentApplication by reflection and returns null if any step fails.
     */
    private static Context getApplicationContext() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 25168, new Class[0], Context.class)) {
            return (Context) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 25168, new Class[0], Context.class);
        }
        Context mContext = null;
        try {
            Class<?> mClass = Class.forName("android.app.ActivityThread");
            Method mMethod = mClass.getDeclaredMethod("currentApplication");
            // If currentApplication returns null, the next line throws a NullPointerException that
            // the catch below absorbs, so the method returns null.
            Application mApplication = (Application) mMethod.invoke(null);
            mContext = mApplication.getApplicationContext();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return mContext;
    }

    /**
     * 电池电量变化比率，(now - last) / last
     *
     * @param context c
     * @param now     当前电量
     */
    public static double getBatteryChange(Context context, int now) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(now)}, null, changeQuickRedirect, true, 25182, new Class[]{Context.class, Integer.TYPE}, Double.TYPE)) {
            return (Double) PatchProxy.accessDispatch(new Object[]{context, new Integer(now)}, null, changeQuickRedirect, true, 25182, new Class[]{Context.class, Integer.TYPE}, Double.TYPE);
        }
        // The new level is stored on every call, before the ratio is computed, so each call
        // compares with the level from the previous call.
        SharedPreferences setting = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        int last = setting.getInt("battery", 0);
        SharedPreferences.Editor editor = setting.edit();
        editor.putInt("battery", now);
        editor.apply();
        // A stored value of 0, which is also the default when nothing was saved, gives 1.0 instead
        // of dividing by zero. Example: last 80, now 60 gives (60 - 80) / 80 = -0.25.
        if (last != 0) {
            // The cast happens before the division; with integer division the same example would
            // give 0 instead of -0.25.
            return (double) (now - last) / last;
        } else {
            return 1.0;
        }
    }

    private static long getLastReportTime(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 25179, new Class[]{Context.class}, Long.TYPE)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 25179, new Class[]{Context.class}, Long.TYPE);
        }
        SharedPreferences setting = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Defaults to 0 when no report time was ever saved, so the first init always passes the
        // 24-hour check.
        return setting.getLong(REPORT_TIME_KEY, 0);
    }

    /**
     * 获取siid
     *
     * @param context 上下文信息
     * @return siid
     */
    public static String getSIID(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 25181, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 25181, new Class[]{Context.class}, String.class);
        }
        // Only reads the stored value and returns "" until generateSIID has saved one.
        SharedPreferences setting = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return setting.getString(SIID_KEY, "");
    }

    /**
     * 获取用户id
     *
     * @param context 上下文信息
     * @return user
     */
    public static String getUser(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 25184, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 25184, new Class[]{Context.class}, String.class);
        }
        SharedPreferences setting = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Returns "-" when setUser was never called or stored null.
        return setting.getString(USER_KEY, "-");
    }

    /**
     * 初始化函数
     */
    public static void init(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 25170, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 25170, new Class[]{Context.class}, void.class);
            return;
        }
        // When the library cannot be loaded, init stops here without setting appContext, so later
        // signing calls throw.
        if (!loadLibrary(context)) {
            return;
        }
        // The context is stored first, so appContext is set even if a later step throws.
        setContext(context);
        //初始化siid
        generateSIID(context);
        //初始化root过程。
        RootDetectionProcessor.startDetection();
        //开始检测模拟器
        EmulatorDetectionProcessor.startDetection();
        //开始采集数据，每24小时最多一次
        long last = getLastReportTime(context);
        long now = System.currentTimeMillis();
        // 86400000 ms is 24 hours; with last at the default 0, the difference is always large
        // enough on a first run.
        if (now - last >= 86400000L) {
            // Collection runs on its own thread so init does not block; the thread keeps a
            // reference to the caller's context.
            new Thread() {
                @Override
                public void run() {
                    new CollectProcessor(context).run();
                }
            }.start();
            // The time is saved right after the thread starts, not when collection finishes, so a
            // collection that fails still uses up the 24-hour window.
            saveCurrentTime(context, now);
        }
    }

    /**
     * Returns true once the native library is loaded; after a success, later calls return the
     * cached flag without trying again.
     */
    public static boolean loadLibrary(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 25169, new Class[]{Context.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 25169, new Class[]{Context.class}, Boolean.TYPE);
        }
        if (!isLoaded) {
            try {
                // Searches the app's own native library directory; a missing or incompatible
                // library throws here and triggers the fallback.
                System.loadLibrary("mtguard");
                isLoaded = true;
                return isLoaded;

            } catch (Throwable e) {
                MTGuardLog.report(e);
                e.printStackTrace();
                // fall back to extracting the library from the installed apk
                try {
                    // With no context given, the Application is looked up by reflection; if that
                    // also yields null, the method gives up.
                    if (context == null) {
                        context = getApplicationContext();
                    }
                    if (context == null) {
                        return false;
                    }
                    // The extracted library lives in the app's private files directory, which
                    // gives the absolute path System.load needs.
                    final String soSavePath = context.getFilesDir().getPath() + "/libmtguard.so";
                    final File soFile = new File(soSavePath);
                    FileOutputStream fileOutputStream;
                    String armeabiPath = "lib/armeabi/libmtguard.so";
                    // Extraction runs only when the file is absent; an existing file is loaded as
                    // it is.
                    if (!soFile.exists()) {
                        // The installed APK path is opened as a zip archive and its entries are
                        // scanned in order.
                        InputStream inputStream = new FileInputStream(new File(context.getPackageResourcePath()));
                        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
                        ZipEntry zipEntry = zipInputStream.getNextEntry();
                        while (zipEntry != null) {
                            // Only the armeabi entry is looked for; if it is absent, nothing is
                            // written and System.load below throws, leaving isLoaded false.
                            if (zipEntry.getName().equals(armeabiPath)) {
                                fileOutputStream = new FileOutputStream(soSavePath, false);
                                // Copies the entry in 1024-byte chunks until read returns -1 at
                                // the end of the entry.
                                byte[] fileByte = new byte[1024];
                                int readLength = zipInputStream.read(fileByte);
                                while (readLength > 0) {
                                    fileOutputStream.write(fileByte, 0, readLength);
                                    readLength = zipInputStream.read(fileByte);
                                }
                                fileOutputStream.flush();
                                fileOutputStream.close();
                                break;
                            }
                            zipEntry = zipInputStream.getNextEntry();
                        }
                        zipInputStream.close();
                    }
                    System.load(soSavePath);
                    isLoaded = true;


                } catch (Throwable t) {
                    MTGuardLog.report(t);
                    t.printStackTrace();
                }

            }
            return isLoaded;
        }
        return isLoaded;
    }

    /**
     * babel sdk 服务端数据获取接口
     * 返回签名的uri
     */
    public static URI requestSignatureForBabel(final String key, final URI uri, final String signStr, final String path, final String version, final byte[] body) {
        if (PatchProxy.isSupport(new Object[]{key, uri, signStr, path, version, body}, null, changeQuickRedirect, true, 25174, new Class[]{String.class, URI.class, String.class, String.class, String.class, byte[].class}, URI.class)) {
            return (URI) PatchProxy.accessDispatch(new Object[]{key, uri, signStr, path, version, body}, null, changeQuickRedirect, true, 25174, new Class[]{String.class, URI.class, String.class, String.class, String.class, byte[].class}, URI.class);
        }
        // Throws instead of returning null when no application context has been stored.
        if (appContext == null) {
            throw new RuntimeException("The application context is null! Please call MTGuard.setContext() or MTGuard.init() first!");
        }
        if (babelInterceptor == null) {
            babelInterceptor = new CommonCandyInterceptor();
            babelInterceptor.setVersion(CandyVersion.Ver1_1);
        }
        // The interceptor signs with the stored application context, not with any caller-supplied
        // one.
        return babelInterceptor.getRequestSignature(appContext, key, uri, signStr, path, version, body);
    }

    /**
     * babel sdk 服务端数据获取接口
     * 返回签名的uri字符串
     */
    public static String requestSignatureForBabel(final String key, final String url, final String signStr, final String path, final String version, final byte[] body) {
        if (PatchProxy.isSupport(new Object[]{key, url, signStr, path, version, body}, null, changeQuickRedirect, true, 25175, new Class[]{String.class, String.class, String.class, String.class, String.class, byte[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key, url, signStr, path, version, body}, null, changeQuickRedirect, true, 25175, new Class[]{String.class, String.class, String.class, String.class, String.class, byte[].class}, String.class);
        }
        // URI.create throws IllegalArgumentException for a malformed url; toASCIIString
        // percent-encodes non-ASCII characters in the result.
        URI uri = requestSignatureForBabel(key, URI.create(url), signStr, path, version, body);
        return uri.toASCIIString();
    }

    /**
     * 保存这次上报数据的时间
     *
     * @param time 上报时间
     */
    private static void saveCurrentTime(Context context, long time) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(time)}, null, changeQuickRedirect, true, 25178, new Class[]{Context.class, Long.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(time)}, null, changeQuickRedirect, true, 25178, new Class[]{Context.class, Long.TYPE}, void.class);
            return;
        }
        SharedPreferences setting = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putLong(REPORT_TIME_KEY, time);
        // apply writes asynchronously, so the value is visible in memory at once but may reach
        // disk later.
        editor.apply();
    }

    /**
     * 设置全局Context，供接口调用使用，可在application里调用
     *
     * @param context 上下文对象
     */
    public static void setContext(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 25171, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 25171, new Class[]{Context.class}, void.class);
        } else if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    /**
     * 设置用户ID
     *
     * @param context 上下文信息
     * @param user    用户ID
     */
    public static void setUser(Context context, String user) {
        if (PatchProxy.isSupport(new Object[]{context, user}, null, changeQuickRedirect, true, 25183, new Class[]{Context.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, user}, null, changeQuickRedirect, true, 25183, new Class[]{Context.class, String.class}, void.class);
            return;
        }
        SharedPreferences setting = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        // Passing null for user removes the key, after which getUser falls back to "-".
        editor.putString(USER_KEY, user);
        editor.apply();
    }

    /**
     * data collect
     *
     * @return 业务数据
     */
    public static byte[] userIdentification() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 25173, new Class[0], byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 25173, new Class[0], byte[].class);
        }
        // Unlike the overload with a context, this one throws when no context was stored instead
        // of returning null.
        if (appContext == null) {
            throw new RuntimeException("The application context is null! Please call MTGuard.setContext() or MTGuard.init() first!");
        }
        return userIdentification(appContext);
    }

    /**
     * data collect
     *
     * @param context 上下文对象
     * @return 业务数据
     */
    public static byte[] userIdentification(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 25172, new Class[]{Context.class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 25172, new Class[]{Context.class}, byte[].class);
        }
        // Returns null when the native library is unavailable; exceptions from DataProcessor are
        // printed and also give null.
        if (!loadLibrary(context)) {
            return null;
        }
        try {
            return DataProcessor.collectData(context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


}
