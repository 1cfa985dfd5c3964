/*
 * Holds process-wide app, device and analytics state in static fields. Most of these fields are
 * filled lazily on first read from system services, TakeoutPrefs or other helpers, with an empty
 * string or zero meaning not yet loaded. Lifecycle hooks feed a ten-slot ring of recent page names
 * and keep a visit id across stops shorter than thirty minutes, with onAppStop saving it and
 * onAppResume restoring it. A campaign string is assembled from separately set G, g, i and H
 * segments that can be saved to and restored from a Bundle. Extended query params live in a map
 * guarded by sLock, and a wm fingerprint is requested asynchronously and cached when its callback
 * succeeds, while putAppConfig spreads a server config over preferences and live components.
 */
package com.sankuai.meituan.takeoutnew.model;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.waimai.ceres.util.ImageQualityUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AppCleaner;
import unnamed.AppLogger;
import unnamed.ChannelReader;
import unnamed.ConfigConverter;
import unnamed.ConvertedConfigStore;
import unnamed.ExtraConfigUpdater;
import unnamed.FingerprintHelper;
import unnamed.GlobalConfigHolder;
import unnamed.PermissionHelper;
import unnamed.RawCallFactoryRegistry;
import unnamed.SharkCallFactory;
import unnamed.SplashLoader;
import unnamed.TakeoutPrefs;
import unnamed.UserController;
import unnamed.UuidInitializer;
import unnamed.WelcomeAdController;
import unnamed.WmFingerprintGenerator;

public class AppInfo {
    /**
     * Static hook consulted by the PatchProxy.isSupport checks of the class's static methods; the
     * anonymous callback inside generateWmFingerPrint declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored as the app version when package info cannot be read, so in that case sAppVersion
     * holds this key text itself rather than a version number.
     */
    public static final String a_APP_VERSION = "a_app_version";
    /**
     * Returned unchanged by getAppCode; the partner and platform codes below are returned the same
     * way and hold the same value.
     */
    private static final String COMMON_PARAM_APP_CODE = "4";
    private static final String COMMON_PARAM_PARTNER_CODE = "4";
    private static final String COMMON_PARAM_PLATFORM_CODE = "4";
    /**
     * Empty means not read yet; getChannel fills it through initChannel on first use.
     */
    private static String sChannel = "";
    private static final String PREFIX_CAMPAIGN = "AwaimaiBwaimai";
    /**
     * Starts as the bare prefix; getCampaign builds its result from the segment fields and does
     * not read this field.
     */
    public static String sCampaign = PREFIX_CAMPAIGN;
    public static String sDType = "";
    public static String sDVersion = "";
    public static String sAppVersion = "";
    public static int sAppVersionCode = 0;
    private static String sPushToken = "";
    /**
     * Null, empty or "0" all count as unknown in getUid, which then asks UserController again.
     */
    private static String sUid;
    private static String sVisitId = "";
    private static String sDeviceId = "";
    /**
     * Zero doubles as the not-loaded marker, so a stored city id of zero is read from preferences
     * again on every getCityID call.
     */
    private static long sCityId = 0;
    public static final String WAIMAI_APP_ID = "11";
    private static String sCityName = "";
    public static String sUuid = "";
    public static float sDensity;
    public static int sScreenHeight;
    public static int sScreenWidth;
    public static String sPackageName;
    public static TelephonyManager sTelephonyManager;
    public static WifiManager sWifiManager;
    public static String sUa = "";
    private static String sMac = "";
    /**
     * Cached hash read once through ChannelReader; stays null or empty until getApkHash finds a
     * value.
     */
    private static String sApkHash;

    public static AtomicInteger sWmSeq = new AtomicInteger();
    private static final int RECENT_PAGE_COUNT = 10;
    /**
     * Thirty minutes in milliseconds (30 × 60 × 1000); a visit id whose saved stop time is older
     * than this is replaced on resume.
     */
    private static final int VISIT_ID_EXPIRED_TIME = 1800000;
    /**
     * Ring buffer of recent page names; slot 0 is first written only after the index wraps past
     * the last slot.
     */
    private static final String[] sPageName = new String[RECENT_PAGE_COUNT];
    /**
     * Index of the newest entry in sPageName; addActivePageName advances it before writing, so it
     * points at the latest name.
     */
    private static int sCurrentPageIndex = 0;
    /**
     * Guards reads and writes of sExtendedParams in the methods that lock on it.
     */
    private static Object sLock = new Object();
    private static HashMap<String, String> sExtendedParams = new HashMap<>();
    /**
     * Campaign segments joined by getCampaign: the G segment, the lower-case g and i segments, and
     * the H suffix; an empty string means the segment is absent.
     */
    private static String sGField = "";
    private static String sSmallgField = "";
    private static String sSmalliField = "";
    private static String sHField = "";
    /**
     * Fingerprint from the last successful response; empty or null makes getWMEncryptPrintInfo
     * start a request.
     */
    private static String wmEncryptPrintInfo;

    public static boolean hasInsertPoiImTip = false;
    /**
     * True while a fingerprint request is running, so generateWmFingerPrint does not start a
     * second one; both callback paths clear it.
     */
    private static boolean isGeneratingWmFingerPrint = false;

    // Stores the page name in the ring buffer of recent pages; with needCheckDup a repeat of the current page is skipped.
    private static void addActivePageName(String pageName, boolean needCheckDup) {
        // First asks PatchProxy whether a replacement is registered for this method number; if so
        // the call is dispatched there and the body below does not run.
        if (PatchProxy.isSupport(new Object[]{pageName, new Byte(needCheckDup ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 16964, new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pageName, new Byte(needCheckDup ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 16964, new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
        } else if (!TextUtils.isEmpty(pageName) && (!needCheckDup || (sCurrentPageIndex >= 0 && sCurrentPageIndex < sPageName.length && !TextUtils.equals(pageName, sPageName[sCurrentPageIndex])))) {
            // With needCheckDup the name is compared only with the newest entry, so A, A is
            // recorded once while A, B, A is recorded three times.
            sCurrentPageIndex++;
            // With ten slots, index 9 advances to 10 and is reset to 0, so the new name overwrites
            // the oldest one.
            if (sCurrentPageIndex >= sPageName.length || sCurrentPageIndex < 0) {
                sCurrentPageIndex = 0;
            }
            sPageName[sCurrentPageIndex] = pageName;
        }
    }

    /**
     * Copies the shared extended params into the caller's map, overwriting entries with the same
     * key; the shared map itself is not changed, and a null argument is ignored.
     */
    public static void addExtendedParams(Map<String, String> extendedParams) {
        if (PatchProxy.isSupport(new Object[]{extendedParams}, null, changeQuickRedirect, true, 16933, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{extendedParams}, null, changeQuickRedirect, true, 16933, new Class[]{Map.class}, Void.TYPE);
        } else if (extendedParams != null) {
            // Runs before taking the lock so that sExtendedParams is non-null inside the
            // synchronized block.
            ensureExtendedParamsNotNull();
            synchronized (sLock) {
                extendedParams.putAll(sExtendedParams);
            }
        }
    }

    /**
     * Adds a segment to the G field: the first call gives "G" followed by the text, later calls
     * join with an underscore, so "a" then "b" gives "Ga" then "Ga_b". Empty or null input leaves
     * the field unchanged.
     */
    public static void appendGField(String appendStr) {
        if (PatchProxy.isSupport(new Object[]{appendStr}, null, changeQuickRedirect, true, 16983, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{appendStr}, null, changeQuickRedirect, true, 16983, new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(appendStr)) {
            StringBuilder subfield = TextUtils.isEmpty(sGField) ? new StringBuilder("G") : new StringBuilder(sGField);
            if (!TextUtils.isEmpty(sGField)) {
                subfield.append("_");
            }
            subfield.append(appendStr);
            sGField = subfield.toString();
        }
    }

    /**
     * Same joining rule as appendGField but starting with a lower-case "g": "x" then "y" gives
     * "gx" then "gx_y". Unlike appendGField, the argument is not checked for emptiness before it
     * is appended.
     */
    public static void appendSmallgField(String subfieldName) {
        if (PatchProxy.isSupport(new Object[]{subfieldName}, null, changeQuickRedirect, true, 16984, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{subfieldName}, null, changeQuickRedirect, true, 16984, new Class[]{String.class}, Void.TYPE);
            return;
        }
        StringBuilder subfield = new StringBuilder(sSmallgField);
        if (TextUtils.isEmpty(sSmallgField)) {
            subfield.append("g");
        } else {
            subfield.append("_");
        }
        subfield.append(subfieldName);
        sSmallgField = subfield.toString();
    }

    /**
     * Empties the shared map under the lock, keeping the same map instance for later merges.
     */
    public static void clearExtendedParams() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16931, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16931, new Class[0], Void.TYPE);
            return;
        }
        synchronized (sLock) {
            if (sExtendedParams != null) {
                sExtendedParams.clear();
            }
        }
    }

    /**
     * Recreates the shared map if it is null; callers invoke it before entering the sLock block.
     */
    private static void ensureExtendedParamsNotNull() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16930, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16930, new Class[0], Void.TYPE);
        } else if (sExtendedParams == null) {
            sExtendedParams = new HashMap<>();
        }
    }

    /**
     * Starts an asynchronous fingerprint request unless one is already running or
     * AppApplication.instance is still null. In the latter case the flag stays false, so a later
     * call retries. The result reaches wmEncryptPrintInfo only through the callback, never as a
     * return value.
     */
    private static void generateWmFingerPrint() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16937, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16937, new Class[0], Void.TYPE);
        } else if (!isGeneratingWmFingerPrint && AppApplication.instance != null) {
            // Set before start() so any call made while the request is pending returns at once.
            isGeneratingWmFingerPrint = true;
            AppLogger.logErrorFormat("FingerPrint", "generatingWmFingerPrint", new Object[0]);
            // The builder reads channel, push token and UUID through their getters, which may load
            // them lazily, but reads sAppVersion directly, so it is empty unless setAppVersion ran
            // first.
            new WmFingerprintGenerator.Builder().channel(getChannel()).pushToken(getPushToken()).uuid(getUUid()).appVersion(sAppVersion).accelerometerInfos(FingerprintHelper.accelerometerInfos).callback(new Callback<FingerprintInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onFailure(Call<FingerprintInfo> call, Throwable t) {
                    if (PatchProxy.isSupport(new Object[]{call, t}, this, changeQuickRedirect, false, 16905, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{call, t}, this, changeQuickRedirect, false, 16905, new Class[]{Call.class, Throwable.class}, Void.TYPE);
                        return;
                    }
                    AppLogger.logException(t);
                    // Clearing the flag lets the next getWMEncryptPrintInfo or
                    // resetWMEncryptPrintInfo call start a new request.
                    AppInfo.isGeneratingWmFingerPrint = false;
                }

                public void onResponse(Call<FingerprintInfo> call, Response<FingerprintInfo> response) {
                    if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 16904, new Class[]{Call.class, Response.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 16904, new Class[]{Call.class, Response.class}, Void.TYPE);
                        return;
                    }
                    // Cleared before the body is checked, so an unsuccessful or empty response
                    // also allows a retry while any earlier cached fingerprint is kept.
                    AppInfo.isGeneratingWmFingerPrint = false;
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        AppInfo.wmEncryptPrintInfo = response.body().fingerprint;
                        AppLogger.logInfo("FingerPrint", "generatingWmFingerPrint, Response fingerPrint = %s", AppInfo.wmEncryptPrintInfo);
                    }
                }
            }).context(AppApplication.instance).start();
        }
    }

    /**
     * Reads the "wmhash" value through ChannelReader and caches it; an empty result is not
     * remembered, so the value is read again on the next call.
     */
    public static String getApkHash() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16939, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16939, new Class[0], String.class);
        }
        if (TextUtils.isEmpty(sApkHash)) {
            sApkHash = ChannelReader.readValue(AppApplication.instance, "wmhash");
        }
        return sApkHash;
    }

    public static String getAppCode() {
        return COMMON_PARAM_APP_CODE;
    }

    /**
     * Takes the name from the app's string resources, so the context must be non-null.
     */
    public static String getAppName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 16957, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 16957, new Class[]{Context.class}, String.class);
        }
        return context.getResources().getString(R.string.takeout_app_name);
    }

    public static String getAppNameEn() {
        return "waimai";
    }

    public static String getCType() {
        return "android";
    }

    /**
     * Builds the campaign string on every call: the fixed prefix, then the G field, then each
     * non-empty g and i field preceded by a double underscore, then the H field. For example G
     * "Ga", g "gx", i empty and H "H1" give the prefix followed by "Ga__gxH1".
     */
    public static String getCampaign() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16982, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16982, new Class[0], String.class);
        }
        StringBuilder destStr = new StringBuilder();
        destStr.append(PREFIX_CAMPAIGN).append(sGField);
        if (!TextUtils.isEmpty(sSmallgField)) {
            destStr.append("__").append(sSmallgField);
        }
        if (!TextUtils.isEmpty(sSmalliField)) {
            destStr.append("__").append(sSmalliField);
        }
        destStr.append(sHField);
        return destStr.toString();
    }

    /**
     * Loads the channel on first use; because initChannel substitutes a default, the result is
     * non-empty after that.
     */
    public static String getChannel() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16945, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16945, new Class[0], String.class);
        }
        if (TextUtils.isEmpty(sChannel)) {
            initChannel();
        }
        return sChannel;
    }

    /**
     * Returns the cached city id, falling back to the stored "a_city_id" value with zero as both
     * default and not-loaded marker.
     */
    public static long getCityID() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16966, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16966, new Class[0], Long.TYPE)).longValue();
        } else if (sCityId != 0) {
            return sCityId;
        } else {
            sCityId = TakeoutPrefs.getLong2(AppApplication.instance, "a_city_id", 0L);
            return sCityId;
        }
    }

    /**
     * Returns the cached city name, otherwise the stored "a_city_name" value; an empty stored name
     * is read again on each call.
     */
    public static String getCityName() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16967, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16967, new Class[0], String.class);
        } else if (!TextUtils.isEmpty(sCityName)) {
            return sCityName;
        } else {
            sCityName = TakeoutPrefs.getString2(AppApplication.instance, "a_city_name", "");
            return sCityName;
        }
    }

    /**
     * Loads the device id on first use. When READ_PHONE_STATE is missing, initDeviceId returns
     * early, so this returns an empty string and repeats the attempt on every call.
     */
    public static String getDeviceId() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16942, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16942, new Class[0], String.class);
        }
        if (TextUtils.isEmpty(sDeviceId)) {
            initDeviceId(AppApplication.instance);
        }
        return sDeviceId;
    }

    /**
     * Joins the shared params as key=value pairs separated by "&", in HashMap iteration order and
     * with values appended as they are. For {a=1, b=2} the result is "a=1&b=2" or "b=2&a=1", and
     * an empty map gives an empty string.
     */
    public static String getExtendedQueryParams() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16934, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16934, new Class[0], String.class);
        }
        StringBuilder sb = new StringBuilder();
        synchronized (sLock) {
            if (!sExtendedParams.isEmpty()) {
                Iterator it = sExtendedParams.keySet().iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    sb.append(key).append("=").append(sExtendedParams.get(key));
                    // The separator is added only when another key follows, so there is no
                    // trailing "&".
                    if (it.hasNext()) {
                        sb.append("&");
                    }
                }
            }
        }
        return sb.toString();
    }

    public static String getLogType() {
        return "C";
    }

    /**
     * Asks the fingerprint manager on each call; nothing is cached here, unlike the wm
     * fingerprint.
     */
    public static String getMTEncryptPrintInfo() {
        if (!(PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16938, new Class[0], String.class))) {
            return FingerprintHelper.getInstance().getFingerprintManager().fingerprint();
        }
        return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16938, new Class[0], String.class);
    }

    /**
     * Uses the application instance as context; an empty result is not remembered, so the address
     * is looked up again on the next call.
     */
    public static String getMac() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16954, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16954, new Class[0], String.class);
        }
        if (TextUtils.isEmpty(sMac)) {
            initMac(AppApplication.instance);
        }
        return sMac;
    }

    /**
     * Reads the MAC address of the current Wi-Fi connection. A null context, a missing service,
     * missing connection info, a null address or any exception all yield an empty string.
     */
    public static String getMac(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 16956, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 16956, new Class[]{Context.class}, String.class);
        } else if (context == null) {
            return "";
        } else {
            try {
                WifiInfo info = null;
                WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (wifi != null) {
                    info = wifi.getConnectionInfo();
                }
                String macAdd = info != null ? info.getMacAddress() : "";
                return macAdd == null ? "" : macAdd;
            } catch (Exception e) {
                AppLogger.logException(e);
                return "";
            }
        }
    }

    /**
     * Caches the package name from the first context passed; later calls return it regardless of
     * their context.
     */
    public static String getPackageName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 16941, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 16941, new Class[]{Context.class}, String.class);
        }
        if (TextUtils.isEmpty(sPackageName)) {
            sPackageName = context.getPackageName();
        }
        return sPackageName;
    }

    public static String getPartnerCode() {
        return COMMON_PARAM_PARTNER_CODE;
    }

    public static String getPlatformCode() {
        return COMMON_PARAM_PLATFORM_CODE;
    }

    /**
     * Loads the push token on first use; an empty token triggers another load on each later call.
     */
    public static String getPushToken() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16952, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16952, new Class[0], String.class);
        }
        if (TextUtils.isEmpty(sPushToken)) {
            initPushToken(AppApplication.instance);
        }
        return sPushToken;
    }

    // Joins the recent page names from newest to oldest, separated by " < ".
    public static String getRecentPageNames() {
        String names;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16965, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16965, new Class[0], String.class);
        }
        try {
            int length = sPageName.length;
            // An out-of-range index or an empty newest slot means nothing usable is recorded, so
            // an empty string is returned.
            if (sCurrentPageIndex < 0 || sCurrentPageIndex >= length) {
                return "";
            }
            String content = sPageName[sCurrentPageIndex];
            if (TextUtils.isEmpty(content)) {
                return "";
            }
            // Walks backwards from the slot before the newest, wrapping with the modulo, and
            // visits at most length - 1 older slots. Example: names A, B, C in slots 1 to 3 with
            // index 3 give slot 12 → B, 11 → A, 10 → slot 0, which is empty, so the result is "C <
            // B < A".
            int item = sCurrentPageIndex + length;
            int slot = -1 + item;
            names = content;
            while (slot > sCurrentPageIndex) {
                String page = sPageName[slot % length];
                // An unwritten slot ends the walk, so a buffer that has not wrapped yet yields
                // only names that were recorded.
                if (TextUtils.isEmpty(page)) {
                    break;
                }
                names = names + " < " + page;
                slot--;
            }
            return names;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * When empty, calls UuidInitializer.initUuid and then returns whatever sUuid holds afterwards;
     * this method does not assign sUuid itself.
     */
    public static String getUUid() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16976, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16976, new Class[0], String.class);
        }
        if (TextUtils.isEmpty(sUuid)) {
            UuidInitializer.initUuid(AppApplication.instance);
        }
        return sUuid;
    }

    /**
     * Reads only the persisted "a_uuid" value, bypassing the in-memory sUuid; setUUID writes both.
     */
    public static String getUUidFromSp(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 16977, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 16977, new Class[]{Context.class}, String.class);
        }
        return (String) TakeoutPrefs.getValue(context, "a_uuid", String.class, "");
    }

    /**
     * Reloads the uid from UserController while it is unknown, so a user id of 0 is fetched again
     * on every call.
     */
    public static String getUid() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16947, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16947, new Class[0], String.class);
        }
        if (TextUtils.isEmpty(sUid) || "0".equals(sUid)) {
            initUid();
        }
        return sUid;
    }

    /**
     * The context argument is not used; the id comes straight from UserController.
     */
    public static long getUserID(Context aContext) {
        if (PatchProxy.isSupport(new Object[]{aContext}, null, changeQuickRedirect, true, 16960, new Class[]{Context.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{aContext}, null, changeQuickRedirect, true, 16960, new Class[]{Context.class}, Long.TYPE)).longValue();
        }
        return UserController.getInstance().getUserId();
    }

    /**
     * Creates and persists a new visit id when none is held yet, for example before onAppResume
     * has run.
     */
    public static String getVisitId() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16973, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16973, new Class[0], String.class);
        }
        if (TextUtils.isEmpty(sVisitId)) {
            initVisitId();
        }
        return sVisitId;
    }

    // Returns "-1" and starts generating a fingerprint when none is cached yet.
    public static String getWMEncryptPrintInfo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16936, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16936, new Class[0], String.class);
        }
        // Logs the current value at error level on every call, including when it is empty.
        AppLogger.logErrorFormat("FingerPrint", "getWmFingerPrint, current = %s", new Object[]{wmEncryptPrintInfo});
        // A non-empty cache is returned at once; otherwise a request starts and the caller
        // receives the "-1" placeholder until a call made after a successful response.
        if (!TextUtils.isEmpty(wmEncryptPrintInfo)) {
            return wmEncryptPrintInfo;
        }
        generateWmFingerPrint();
        return "-1";
    }

    /**
     * Caches the default WebView user agent. On API 17 (JELLY_BEAN_MR1) and newer the static
     * WebSettings call is used, while older versions construct a WebView from the context. An
     * AndroidRuntimeException leaves the cache empty, so the next call tries again.
     */
    public static String getWebViewUA(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 16940, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 16940, new Class[]{Context.class}, String.class);
        }
        if (TextUtils.isEmpty(sUa)) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    sUa = WebSettings.getDefaultUserAgent(context);
                } else {
                    sUa = new WebView(context).getSettings().getUserAgentString();
                }
            } catch (AndroidRuntimeException e) {
                sUa = "";
            }
        }
        return sUa;
    }

    /**
     * Fills the device and version fields and the system services from the given context.
     * setAppVersion must come before generateWmFingerPrint, which reads sAppVersion directly, and
     * the fingerprint request is skipped while AppApplication.instance is null.
     */
    public static void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 16929, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 16929, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        initDType();
        initDversion();
        setAppVersion(context);
        setAppVersionCode(context);
        sTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        sWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        generateWmFingerPrint();
    }

    /**
     * Reads the channel through ChannelReader and keeps it only if it parses as an int. Empty,
     * null or non-numeric values such as "abc" become "2", while "1001" is kept. The parsed number
     * is discarded; only the check matters.
     */
    public static void initChannel() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16946, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16946, new Class[0], Void.TYPE);
            return;
        }
        String channel = ChannelReader.readChannel(AppApplication.instance);
        if (TextUtils.isEmpty(channel)) {
            channel = "2";
        } else {
            try {
                Integer.parseInt(channel);
            } catch (Exception e) {
                channel = "2";
            }
        }
        sChannel = channel;
    }

    /**
     * Uses the device model, replacing a null or empty model with an empty string so sDType is
     * never null.
     */
    public static void initDType() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16950, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16950, new Class[0], Void.TYPE);
            return;
        }
        sDType = Build.MODEL;
        if (TextUtils.isEmpty(sDType)) {
            sDType = "";
        }
    }

    /**
     * Resolves sDeviceId in three steps: the stored "a_device_id_update" value, then the telephony
     * device id, then a random UUID. Only the random UUID is written back, so a telephony id is
     * read again whenever no stored id exists. Without READ_PHONE_STATE nothing changes.
     */
    public static void initDeviceId(Context aContext) {
        if (PatchProxy.isSupport(new Object[]{aContext}, null, changeQuickRedirect, true, 16943, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{aContext}, null, changeQuickRedirect, true, 16943, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        boolean readPhoneStatePermission = PermissionHelper.hasPermission(aContext, "android.permission.READ_PHONE_STATE");
        if (!readPhoneStatePermission) {
            AppLogger.logWarning("Permission", "has no READ_PHONE_STATE permission");
            return;
        }
        TelephonyManager tm = (TelephonyManager) aContext.getSystemService(Context.TELEPHONY_SERVICE);
        sDeviceId = TakeoutPrefs.getString2(aContext, "a_device_id_update", "");
        // Each step falls through to the next source only when isDeviceIdNull rejects the current
        // value.
        if (isDeviceIdNull(sDeviceId)) {
            sDeviceId = tm.getDeviceId();
            if (isDeviceIdNull(sDeviceId)) {
                sDeviceId = UUID.randomUUID().toString();
                TakeoutPrefs.putString3(aContext, "a_device_id_update", sDeviceId);
            }
        }
    }

    /**
     * Joins the SDK level and the release name with an underscore, so "23" and "6.0" give
     * "23_6.0".
     */
    public static void initDversion() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16951, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16951, new Class[0], Void.TYPE);
            return;
        }
        sDVersion = Build.VERSION.SDK + "_" + Build.VERSION.RELEASE;
    }

    /**
     * Fills the cache only while it is empty; getMac(Context) returns an empty string rather than
     * null on every failure path.
     */
    private static void initMac(Context aContext) {
        if (PatchProxy.isSupport(new Object[]{aContext}, null, changeQuickRedirect, true, 16955, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{aContext}, null, changeQuickRedirect, true, 16955, new Class[]{Context.class}, Void.TYPE);
        } else if (TextUtils.isEmpty(sMac)) {
            sMac = getMac(aContext);
        }
    }

    /**
     * Always overwrites sPushToken. If AppCleaner.getToken throws, the token becomes an empty
     * string and getPushToken tries again on its next call.
     */
    public static void initPushToken(Context aContext) {
        if (PatchProxy.isSupport(new Object[]{aContext}, null, changeQuickRedirect, true, 16953, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{aContext}, null, changeQuickRedirect, true, 16953, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        String token = "";
        try {
            token = AppCleaner.getToken(aContext);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        sPushToken = token;
    }

    /**
     * Copies density and pixel size from the activity's default display. A null activity or any
     * exception leaves the previous values, which start at zero.
     */
    public static void initScreenInfo(Activity aContext) {
        if (PatchProxy.isSupport(new Object[]{aContext}, null, changeQuickRedirect, true, 16970, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{aContext}, null, changeQuickRedirect, true, 16970, new Class[]{Activity.class}, Void.TYPE);
        } else if (aContext != null) {
            try {
                DisplayMetrics dm = new DisplayMetrics();
                aContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
                sDensity = dm.density;
                sScreenWidth = dm.widthPixels;
                sScreenHeight = dm.heightPixels;
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }

    /**
     * Stores the UserController id as text; an id of 0 becomes "0", which getUid treats as unknown
     * and reloads next time.
     */
    private static void initUid() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16949, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16949, new Class[0], Void.TYPE);
            return;
        }
        long uid = UserController.getInstance().getUserId();
        sUid = String.valueOf(uid);
    }

    /**
     * Creates a fresh random visit id and persists it under "visit_id"; the matching timestamp is
     * written only by onAppStop.
     */
    public static void initVisitId() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16971, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16971, new Class[0], Void.TYPE);
            return;
        }
        sVisitId = UUID.randomUUID().toString();
        TakeoutPrefs.putString3(AppApplication.instance, "visit_id", sVisitId);
    }

    /**
     * Scans running processes for one whose name equals the package name and whose importance is
     * 100, the foreground level of RunningAppProcessInfo. Processes with other names, such as
     * secondary processes, never match, and a null list gives false.
     */
    public static boolean isAppOnForeground(Context aContext) {
        if (PatchProxy.isSupport(new Object[]{aContext}, null, changeQuickRedirect, true, 16979, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{aContext}, null, changeQuickRedirect, true, 16979, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        ActivityManager activityManager = (ActivityManager) aContext.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = aContext.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == 100) {
                return true;
            }
        }
        return false;
    }

    // Ids made only of zeros and dashes count as missing.
    private static boolean isDeviceIdNull(String deviceId) {
        if (PatchProxy.isSupport(new Object[]{deviceId}, null, changeQuickRedirect, true, 16944, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{deviceId}, null, changeQuickRedirect, true, 16944, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        } else if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(deviceId.replaceAll("-", "").replaceAll("0", ""))) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * True when the G field contains "poilist" or "search" anywhere, for example "Gpoilist_2" or
     * "Ga_search"; an empty field gives false.
     */
    public static boolean isOrderFromSortOrSearch() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16987, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16987, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (!TextUtils.isEmpty(sGField) && (sGField.contains("poilist") || sGField.contains("search"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Compares now with the time saved by onAppStop. A missing time reads as 0, so the difference
     * is huge and the id counts as expired. Example: a stop 31 minutes ago gives 1860000 ms, above
     * the 1800000 limit.
     */
    private static boolean isVisitIdExpired() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16972, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16972, new Class[0], Boolean.TYPE)).booleanValue();
        }
        long generatedTime = TakeoutPrefs.getLong2(AppApplication.instance, "visit_id_generated_time", 0L);
        if (System.currentTimeMillis() - generatedTime > VISIT_ID_EXPIRED_TIME) {
            return true;
        }
        return false;
    }

    /**
     * Records the activity's simple name without the duplicate check, so recreating the same
     * activity adds another entry.
     */
    public static void onActivityCreate(Class<? extends Activity> activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 16961, new Class[]{Class.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 16961, new Class[]{Class.class}, Void.TYPE);
        } else if (activity != null) {
            addActivePageName(activity.getSimpleName(), false);
        }
    }

    /**
     * Records the activity's simple name with the duplicate check, so restarting the newest page
     * adds nothing.
     */
    public static void onActivityStart(Class<? extends Activity> activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 16962, new Class[]{Class.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 16962, new Class[]{Class.class}, Void.TYPE);
        } else if (activity != null) {
            addActivePageName(activity.getSimpleName(), true);
        }
    }

    /**
     * Renews the visit id after more than thirty minutes away; otherwise restores the persisted
     * id, creating a new one if none is stored. It relies on onAppStop having saved both the time
     * and the id.
     */
    public static void onAppResume() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16974, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16974, new Class[0], Void.TYPE);
        } else if (isVisitIdExpired()) {
            initVisitId();
        } else {
            sVisitId = TakeoutPrefs.getString2(AppApplication.instance, "visit_id", "");
            if (TextUtils.isEmpty(sVisitId)) {
                initVisitId();
            }
        }
    }

    /**
     * Saves the stop time and the current visit id for onAppResume; getVisitId creates an id first
     * if none exists.
     */
    public static void onAppStop() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16975, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16975, new Class[0], Void.TYPE);
            return;
        }
        TakeoutPrefs.putLong2(AppApplication.instance, "visit_id_generated_time", System.currentTimeMillis());
        TakeoutPrefs.putString3(AppApplication.instance, "visit_id", getVisitId());
    }

    /**
     * Only a fragment becoming visible is recorded, with the duplicate check; hiding a fragment
     * changes nothing.
     */
    public static void onFragmentVisibilityChanged(Class<? extends Fragment> activity, boolean visible) {
        if (PatchProxy.isSupport(new Object[]{activity, new Byte(visible ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 16963, new Class[]{Class.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Byte(visible ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 16963, new Class[]{Class.class, Boolean.TYPE}, Void.TYPE);
        } else if (activity != null && visible) {
            addActivePageName(activity.getSimpleName(), true);
        }
    }

    /**
     * Persists a server config into preferences and pushes parts of it to live components. Numeric
     * values are always written, while many strings are written only when non-empty, so a blank
     * value keeps the previously stored one. A null config is ignored.
     */
    public static void putAppConfig(Context aContext, AppConfig aConfig) {
        if (PatchProxy.isSupport(new Object[]{aContext, aConfig}, null, changeQuickRedirect, true, 16988, new Class[]{Context.class, AppConfig.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{aContext, aConfig}, null, changeQuickRedirect, true, 16988, new Class[]{Context.class, AppConfig.class}, Void.TYPE);
        } else if (aConfig != null) {
            TakeoutPrefs.putInt2(aContext, "image_quality", aConfig.imageQuality);
            if (!TextUtils.isEmpty(aConfig.domain)) {
                TakeoutPrefs.putString3(aContext, "domain", aConfig.domain);
            }
            TakeoutPrefs.putInt2(aContext, "tip_refresh_time", aConfig.tipRefreshTime);
            TakeoutPrefs.putInt2(aContext, "last_order_refresh_time", aConfig.lastOrderRefreshTime);
            TakeoutPrefs.putInt2(aContext, "last_order_refresh_time_with_shark_push", aConfig.lastOrderRefreshTimeWithSharkPush);
            TakeoutPrefs.putInt2(aContext, "log_cache_limit", aConfig.logCacheLimit);
            TakeoutPrefs.putInt2(aContext, "log_max_count_per_request", aConfig.logMaxCountPerRequest);
            TakeoutPrefs.putInt2(aContext, "log_max_upload_times", aConfig.logMaxUploadTimes);
            AppLogger.logErrorFormat("log-data-loop", "log-cache-limit: " + aConfig.logCacheLimit + " log-max-count: " + aConfig.logMaxCountPerRequest + " max-upload-times: " + aConfig.logMaxUploadTimes, new Object[0]);
            if (!TextUtils.isEmpty(aConfig.searchAddressCodes)) {
                TakeoutPrefs.putString3(aContext, "search_address_codes", aConfig.searchAddressCodes);
            }
            TakeoutPrefs.putInt2(aContext, "search_address_per_num", aConfig.searchAddressPerNum);
            TakeoutPrefs.putInt2(aContext, "search_address_radius", aConfig.searchAddressRadius);
            TakeoutPrefs.putInt2(aContext, "search_address_sort", aConfig.searchAddressSort);
            TakeoutPrefs.putInt2(aContext, "suggest_type", aConfig.suggestType);
            TakeoutPrefs.putInt2(aContext, "order_address_check_distance", aConfig.orderAddressCheckDistance);
            TakeoutPrefs.putInt2(aContext, "food_collect_poi_min_price_v2", aConfig.foodCollectPoiMinPrice);
            TakeoutPrefs.putInt2(aContext, "food_collect_order_min_price_rate_v2", aConfig.foodCollectOrderMinPriceRate);
            TakeoutPrefs.putInt2(aContext, "order_max_shipping_time", aConfig.orderMaxShippingTime);
            TakeoutPrefs.putInt2(aContext, "search_address_select_distance_diff", aConfig.searchAddressSelectDistanceDiff);
            TakeoutPrefs.putInt2(aContext, "location_priority", aConfig.locationPriority);
            // Each image quality is stored only when positive, yet ImageQualityUtil.setQualities
            // below receives all three values as they arrived.
            if (aConfig.imageQualityDefault > 0) {
                TakeoutPrefs.putInt2(aContext, "image_quality_default", aConfig.imageQualityDefault);
            }
            if (aConfig.imageQualityBasic > 0) {
                TakeoutPrefs.putInt2(aContext, "image_quality_basic", aConfig.imageQualityBasic);
            }
            if (aConfig.imageQualityOperation > 0) {
                TakeoutPrefs.putInt2(aContext, "image_quality_operation", aConfig.imageQualityOperation);
            }
            ImageQualityUtil.setQualities(aConfig.imageQualityDefault, aConfig.imageQualityBasic, aConfig.imageQualityOperation);
            if (!TextUtils.isEmpty(aConfig.customerServicePhone)) {
                TakeoutPrefs.putString3(aContext, "customer_service_phone", aConfig.customerServicePhone);
            }
            if (!TextUtils.isEmpty(aConfig.feedbackFaqLink)) {
                TakeoutPrefs.putString3(aContext, "feedback_faq_link", aConfig.feedbackFaqLink);
            }
            if (!TextUtils.isEmpty(aConfig.couponHelpUrl)) {
                TakeoutPrefs.putString3(aContext, "coupon_help_url", aConfig.couponHelpUrl);
            }
            if (!TextUtils.isEmpty(aConfig.shareContent)) {
                TakeoutPrefs.putString3(aContext, "share_content", aConfig.shareContent);
            }
            if (!TextUtils.isEmpty(aConfig.shareIcon)) {
                TakeoutPrefs.putString3(aContext, "share_icon", aConfig.shareIcon);
            }
            if (!TextUtils.isEmpty(aConfig.title)) {
                TakeoutPrefs.putString3(aContext, "title", aConfig.title);
            }
            if (!TextUtils.isEmpty(aConfig.shareUrl)) {
                TakeoutPrefs.putString3(aContext, "share_url", aConfig.shareUrl);
            }
            if (!TextUtils.isEmpty(aConfig.shareChannels)) {
                TakeoutPrefs.putString3(aContext, "share_channels", aConfig.shareChannels);
            }
            if (!TextUtils.isEmpty(aConfig.prefPortal)) {
                TakeoutPrefs.putString3(aContext, "pref_portal", aConfig.prefPortal);
            }
            if (!TextUtils.isEmpty(aConfig.prefTitle)) {
                TakeoutPrefs.putString3(aContext, "pref_title", aConfig.prefTitle);
            }
            if (!TextUtils.isEmpty(aConfig.prefUrl)) {
                TakeoutPrefs.putString3(aContext, "pref_url", aConfig.prefUrl);
            }
            // A null URL and the literal text "null" in any letter case both become an empty
            // string. This URL is then always written, so an empty value replaces a stored one.
            if (aConfig.serviceRobotUrl == null || "null".equalsIgnoreCase(aConfig.serviceRobotUrl)) {
                aConfig.serviceRobotUrl = "";
            }
            TakeoutPrefs.putString3(aContext, "service_robot_url", aConfig.serviceRobotUrl);
            TakeoutPrefs.putInt2(aContext, "pref_show", aConfig.prefShow);
            // Splash data, extra config and welcome ads are handed to their own helpers, each
            // constructed around the context.
            new SplashLoader(aContext).update(aConfig.splashConfig);
            new ExtraConfigUpdater(aContext).update(aConfig.extraConfig);
            new WelcomeAdController(aContext).saveAds(aConfig.welcomeAdConfig);
            TakeoutPrefs.putInt2(aContext, "welcome_ad_report_period", aConfig.welcomeAdReportPeriod);
            TakeoutPrefs.putInt2(aContext, "is_show_phone_for_login", aConfig.showPhoneForLogin);
            TakeoutPrefs.putInt2(aContext, "is_show_phone_for_validate", aConfig.showPhoneForValidate);
            TakeoutPrefs.putInt2(aContext, "manually_query_phone_num", aConfig.manuallyQueryPhoneNum);
            if (!TextUtils.isEmpty(aConfig.customerServiceTime)) {
                TakeoutPrefs.putString3(aContext, "customer_service_time", aConfig.customerServiceTime);
            }
            // Durations arrive in minutes and are stored in milliseconds.
            if (aConfig.homeLocateRefreshMinutes > 0) {
                // For example 5 minutes gives 1000 × 300 = 300000 ms. The product is computed in
                // int and only then widened, so it fits only up to 35791 minutes.
                TakeoutPrefs.putLong2(aContext, "home_locate_refresh_duration", (long) (1000 * (60 * aConfig.homeLocateRefreshMinutes)));
            }
            if (aConfig.poiListRefreshMinutes > 0) {
                TakeoutPrefs.putLong2(aContext, "poi_list_refresh_duration", (long) (1000 * (60 * aConfig.poiListRefreshMinutes)));
            }
            TakeoutPrefs.putInt2(aContext, "cat_switch", aConfig.catSwitch);
            TakeoutPrefs.putInt2(aContext, "order_addr_distance", aConfig.orderAddrDistance);
            // The strings from here on are written even when null or empty, unlike the guarded
            // ones above.
            TakeoutPrefs.putString3(aContext, "key_bind_phone_kf_phone", aConfig.bindPhoneKfPhone);
            TakeoutPrefs.putInt2(aContext, "vip_icon", aConfig.vipIcon);
            if (!TextUtils.isEmpty(aConfig.searchEasterEggPicJson)) {
                TakeoutPrefs.putString3(aContext, "search_easter_egg_pic_json_str", aConfig.searchEasterEggPicJson);
            }
            TakeoutPrefs.putString3(aContext, "poi_ad_icon_url", aConfig.poiAdIconUrl);
            TakeoutPrefs.putString3(aContext, "banner_ad_icon_url", aConfig.bannerAdIconUrl);
            ConfigConverter converter = new ConfigConverter();
            // Both convert configs pass through one ConfigConverter and are stored together in
            // ConvertedConfigStore.
            ConvertedConfigStore.getInstance(AppApplication.instance).update(converter.convert(aConfig.primaryConvertConfig), converter.convert(aConfig.secondaryConvertConfig));
            // Only the integer 1 turns the switch on; any other value, such as 0 or 2, stores
            // false.
            TakeoutPrefs.putBoolean2(aContext, "hertz_switch", aConfig.hertzSwitch == 1);
            GlobalConfigHolder.set(aConfig.globalConfig);
            TakeoutPrefs.putInt2(aContext, "is_search_entrance_show_keyboard", aConfig.searchEntranceShowKeyboard);
            TakeoutPrefs.putInt2(aContext, "httpdns_switch", aConfig.httpdnsSwitch);
            // Goes through putSharkSwitchConfig so the flag reaches the live call factory as well
            // as preferences.
            putSharkSwitchConfig(aContext, aConfig.sharkSwitch == 1);
            TakeoutPrefs.putInt2(aContext, "food_collect_activity_min_price_rate_v2", aConfig.foodCollectActivityMinPriceRate);
            TakeoutPrefs.putInt2(aContext, "message_center_switch", aConfig.messageCenterSwitch);
            TakeoutPrefs.putBoolean2(aContext, "has_multi_person_order", aConfig.hasMultiPersonOrder);
            TakeoutPrefs.putString3(aContext, "multi_person_order_poi_id", aConfig.multiPersonOrderPoiId);
            TakeoutPrefs.putString3(aContext, "multi_person_order_cart_id", aConfig.multiPersonOrderCartId);
            TakeoutPrefs.putInt2(aContext, "order_refresh_interval", aConfig.orderRefreshInterval);
            TakeoutPrefs.putInt2(aContext, "suggest_filter_poi_type", aConfig.suggestFilterPoiType);
            TakeoutPrefs.putString3(aContext, "upgrade_image_url", aConfig.upgradeImageUrl);
            TakeoutPrefs.putInt2(aContext, "global_shopping_cart_entrance_switch", aConfig.globalShoppingCartEntranceSwitch);
            // Without highlight data both highlight keys keep their earlier stored values.
            if (aConfig.channelSearchHighlight != null) {
                TakeoutPrefs.putString3(aContext, "channel_search_highlight_info", aConfig.channelSearchHighlight.defaultSearchWords);
                TakeoutPrefs.putStringSet2(aContext, "channel_search_highlight_channels", aConfig.channelSearchHighlight.channels);
            }
            TakeoutPrefs.putInt2(aContext, "poi_list_show_similar_and_favorite_switch", aConfig.poiListShowSimilarAndFavoriteSwitch);
        }
    }

    /**
     * Persists the flag, then applies it at once to the call factory registered under "oknv" when
     * that factory is a SharkCallFactory. For a null or different factory only the stored flag
     * changes.
     */
    public static void putSharkSwitchConfig(Context context, boolean sharkSwitch) {
        if (PatchProxy.isSupport(new Object[]{context, new Byte(sharkSwitch ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 16989, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Byte(sharkSwitch ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 16989, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        TakeoutPrefs.putBoolean2(context, "shark_switch", sharkSwitch);
        RawCall.Factory factory = RawCallFactoryRegistry.factoryByKey("oknv");
        if (factory instanceof SharkCallFactory) {
            ((SharkCallFactory) factory).setSharkEnabled(sharkSwitch);
        }
    }

    /**
     * Clears the G, g and i segments together; the H suffix is kept.
     */
    public static void resetGField() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16985, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16985, new Class[0], Void.TYPE);
            return;
        }
        sGField = "";
        resetSmallgField();
        resetSmalliField();
    }

    public static void resetMTEncryptPrintInfo() {
    }

    public static void resetSmallgField() {
        sSmallgField = "";
    }

    public static void resetSmalliField() {
        sSmalliField = "";
    }

    /**
     * Starts a new fingerprint request without clearing the cached one, so getWMEncryptPrintInfo
     * keeps returning the old value until a successful response replaces it.
     */
    public static void resetWMEncryptPrintInfo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16935, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16935, new Class[0], Void.TYPE);
            return;
        }
        generateWmFingerPrint();
    }

    /**
     * Restores the four campaign segments from the keys written by saveCampaign, so the bundle
     * must be non-null. Keys are case-sensitive, so "Gfield" and "gfield" hold different segments.
     */
    public static void restoreCampain(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, null, changeQuickRedirect, true, 16981, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, null, changeQuickRedirect, true, 16981, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        sGField = savedInstanceState.getString("Gfield");
        sSmalliField = savedInstanceState.getString("ifield");
        sSmallgField = savedInstanceState.getString("gfield");
        sHField = savedInstanceState.getString("hfield");
    }

    /**
     * Writes the four segments so restoreCampain can rebuild the same getCampaign output after the
     * state is recreated.
     */
    public static void saveCampaign(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, null, changeQuickRedirect, true, 16980, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, null, changeQuickRedirect, true, 16980, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        outState.putString("Gfield", sGField);
        outState.putString("ifield", sSmalliField);
        outState.putString("gfield", sSmallgField);
        outState.putString("hfield", sHField);
    }

    /**
     * Reads the versionName of this package; if the package lookup fails, sAppVersion becomes the
     * text of a_APP_VERSION.
     */
    public static void setAppVersion(Context aContext) {
        if (PatchProxy.isSupport(new Object[]{aContext}, null, changeQuickRedirect, true, 16958, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{aContext}, null, changeQuickRedirect, true, 16958, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        PackageInfo info = null;
        try {
            info = aContext.getPackageManager().getPackageInfo(aContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (info != null) {
            sAppVersion = info.versionName;
        } else {
            sAppVersion = a_APP_VERSION;
        }
    }

    /**
     * Sets the version code only when package info is found; otherwise the previous value,
     * initially 0, stays.
     */
    public static void setAppVersionCode(Context aContext) {
        if (PatchProxy.isSupport(new Object[]{aContext}, null, changeQuickRedirect, true, 16959, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{aContext}, null, changeQuickRedirect, true, 16959, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        PackageInfo info = null;
        try {
            info = aContext.getPackageManager().getPackageInfo(aContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (info != null) {
            sAppVersionCode = info.versionCode;
        }
    }

    /**
     * Updates the cache and the stored "a_city_id" together so getCityID agrees after a restart.
     */
    public static void setCityID(Context context, long cityId) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(cityId)}, null, changeQuickRedirect, true, 16968, new Class[]{Context.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(cityId)}, null, changeQuickRedirect, true, 16968, new Class[]{Context.class, Long.TYPE}, Void.TYPE);
            return;
        }
        sCityId = cityId;
        TakeoutPrefs.putLong2(context, "a_city_id", cityId);
    }

    /**
     * Updates the cache and the stored "a_city_name" together so getCityName agrees after a
     * restart.
     */
    public static void setCityName(Context context, String cityName) {
        if (PatchProxy.isSupport(new Object[]{context, cityName}, null, changeQuickRedirect, true, 16969, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, cityName}, null, changeQuickRedirect, true, 16969, new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
        sCityName = cityName;
        TakeoutPrefs.putString3(context, "a_city_name", cityName);
    }

    /**
     * Merges the given entries into the shared map under the lock: matching keys are overwritten
     * and other keys are kept. A null argument is ignored.
     */
    public static void setExtendedParams(Map<String, String> extendedParams) {
        if (PatchProxy.isSupport(new Object[]{extendedParams}, null, changeQuickRedirect, true, 16932, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{extendedParams}, null, changeQuickRedirect, true, 16932, new Class[]{Map.class}, Void.TYPE);
        } else if (extendedParams != null) {
            ensureExtendedParamsNotNull();
            synchronized (sLock) {
                sExtendedParams.putAll(extendedParams);
            }
        }
    }

    /**
     * Replaces the whole G field, bypassing the "G" prefix and underscore joining that
     * appendGField applies.
     */
    public static void setGField(String fieldValue) {
        sGField = fieldValue;
    }

    /**
     * Prefixes "H", so "1" gives "H1", which getCampaign appends last without any separator.
     */
    public static void setHField(String fieldValue) {
        if (PatchProxy.isSupport(new Object[]{fieldValue}, null, changeQuickRedirect, true, 16986, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fieldValue}, null, changeQuickRedirect, true, 16986, new Class[]{String.class}, Void.TYPE);
        } else {
            sHField = "H" + fieldValue;
        }
    }

    /**
     * Replaces the whole g segment, bypassing the "g" prefix and underscore joining of
     * appendSmallgField.
     */
    public static void setSmallgField(String fieldValue) {
        sSmallgField = fieldValue;
    }

    /**
     * Replaces the whole i segment, which getCampaign adds after a double underscore when
     * non-empty.
     */
    public static void setSmalliField(String fieldValue) {
        sSmalliField = fieldValue;
    }

    /**
     * Updates both memory and the "a_uuid" preference that getUUidFromSp reads.
     */
    public static void setUUID(Context aContext, String uuid) {
        if (PatchProxy.isSupport(new Object[]{aContext, uuid}, null, changeQuickRedirect, true, 16978, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{aContext, uuid}, null, changeQuickRedirect, true, 16978, new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
        sUuid = uuid;
        TakeoutPrefs.putString3(aContext, "a_uuid", uuid);
    }

    /**
     * Negative ids store an empty string, which makes the next getUid reload from UserController.
     * Zero and positive ids are stored as text.
     */
    public static void setUid(long uid) {
        if (PatchProxy.isSupport(new Object[]{new Long(uid)}, null, changeQuickRedirect, true, 16948, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(uid)}, null, changeQuickRedirect, true, 16948, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        sUid = "";
        if (uid >= 0) {
            sUid = String.valueOf(uid);
        }
    }
}
