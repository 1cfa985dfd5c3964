/*
 * Measures how many bytes this app's own process uid sends and receives, splits the totals between
 * Wi-Fi and mobile, keeps running sums in TakeoutPrefs and reports them about once a day.
 * startTrafficMonitor takes a baseline from TrafficStats and notes the current network type.
 * Connectivity broadcasts and onEnterBackground then lead to onNetworkChanged, which calls
 * recordTrafficDelta when the type switches or the app goes to the background. recordTrafficDelta
 * adds the bytes used since the baseline to the previous type's stored sums and moves the baseline
 * forward. checkAndUploadTraffic logs both sums once 24 hours have passed and zeroes them. The
 * static fields hold the shared state, and lastNetworkType must already be set before any delta is
 * recorded.
 */
package com.sankuai.meituan.takeoutnew.log.perf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.db.dao.LogData;
import com.sankuai.meituan.takeoutnew.log.LogDataUtil;

import unnamed.AppInitializer;
import unnamed.AppLogger;
import unnamed.TakeoutPrefs;

/**
 * 网络流量详细记录
 */
public class TrafficMonitorV3 {
    /**
     * Checked by every method below: when PatchProxy reports support for the call, the call is
     * handed to accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 24 * 3600 * 1000 = 86,400,000 ms, which still fits in int arithmetic before it is widened to
     * long.
     */
    private static final long INTERVAL_24 = 24 * 3600 * 1000;
    private static final String TAG = "networktypechanged";
    private static int uid = android.os.Process.myUid();

    /**
     * -1 means no type is known yet, and neither switch case matches it. Otherwise it holds 0 for
     * Wi-Fi or 1 for mobile, the same values as NetType.
     */
    private static int lastNetworkType = -1;
    /**
     * Baseline taken from TrafficStats at the last snapshot. Each recorded delta is the current
     * counter minus this value.
     */
    private static long lastTxBytes = 0;
    private static long lastRxBytes = 0;
    private static long lastUpdateTime = 0;

    private static TrafficMonitorV3.NetworkStateChangeBroadCastReceiver networkReceiver;

    public static void registerNetworkReceiver(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, null, patchRedirect, true, 8053, new Class[]{Application.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{application}, null, patchRedirect, true, 8053, new Class[]{Application.class}, Void.TYPE);
            return;
        }
        // With a null application nothing is registered and no error is raised.
        if (application != null) {
            try {
                // A single receiver instance is kept in the static field and reused by later
                // calls.
                if (networkReceiver == null)
                    networkReceiver = new TrafficMonitorV3.NetworkStateChangeBroadCastReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
                // Any Throwable from creating or registering the receiver is caught below and
                // ignored.
                application.registerReceiver(TrafficMonitorV3.networkReceiver, filter);
            } catch (Throwable e) {
                return;
            }
        }
        return;
    }

    private static class NetworkStateChangeBroadCastReceiver extends BroadcastReceiver {
        private NetworkStateChangeBroadCastReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
            // Broadcasts always pass false, so they record traffic only when the connected type
            // actually differs from lastNetworkType.
            TrafficMonitorV3.onNetworkChanged(context, Boolean.valueOf(false));
        }
    }


    public static void onNetworkChanged(Context context, Boolean goHome) {
        if (PatchProxy.isSupport(new Object[]{context, goHome}, null, patchRedirect, true, 8051, new Class[]{Context.class, Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, goHome}, null, patchRedirect, true, 8051, new Class[]{Context.class, Boolean.class}, Void.TYPE);
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean wifiConnected = false;
        if ((wifiInfo != null) && (wifiInfo.getState() == NetworkInfo.State.CONNECTED))
            wifiConnected = true;
        boolean mobileConnected = false;
        if ((mobileInfo != null) && (mobileInfo.getState() == NetworkInfo.State.CONNECTED))
            mobileConnected = true;
        // goHome is tested before the switch check. On the way to the background the delta is
        // filed under the unchanged type. Example: the last type was Wi-Fi and mobile is now
        // connected, so the bytes since the baseline go to the Wi-Fi sums and lastNetworkType
        // becomes 1. If neither branch applies (same network, or no connection), nothing is
        // recorded, and those bytes are credited to the old type at the next switch.
        switch (lastNetworkType) {
            case 0:
                if (goHome) {
                    recordTrafficDelta(context, 0, 0);
                    AppLogger.logErrorFormat(TAG, "go home", new Object[0]);
                    return;
                } else if (mobileConnected) {
                    recordTrafficDelta(context, 0, 1);
                    AppLogger.logErrorFormat(TAG, "[LAST] wifi [CURRENT] mobile", new Object[0]);
                    return;
                }
                break;
            case 1:
                if (goHome) {
                    recordTrafficDelta(context, 1, 1);
                    AppLogger.logErrorFormat(TAG, "go home", new Object[0]);
                    return;
                } else if (wifiConnected) {
                    recordTrafficDelta(context, 1, 0);
                    AppLogger.logErrorFormat(TAG, "[LAST] mobile [CURRENT] wifi", new Object[0]);
                    return;
                }
                break;
        }
    }

    public static void startTrafficMonitor(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, 8048, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, 8048, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // These counters must be read before any delta is recorded. Otherwise the first delta
        // would be measured from zero and would count all of the uid's earlier traffic.
        lastTxBytes = TrafficStats.getUidTxBytes(uid);
        lastRxBytes = TrafficStats.getUidRxBytes(uid);
        updateNetworkType(context);
        checkAndUploadTraffic(context);
    }

    public static void updateNetworkType(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, 8049, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, 8049, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean wifiConnected = false;
        if ((wifiInfo != null) && (wifiInfo.getState() == NetworkInfo.State.CONNECTED))
            wifiConnected = true;
        boolean mobileConnected = false;
        if ((mobileInfo != null) && (mobileInfo.getState() == NetworkInfo.State.CONNECTED))
            mobileConnected = true;
        // Wi-Fi wins when both are connected. With neither connected, lastNetworkType keeps its
        // old value.
        if (wifiConnected)
            lastNetworkType = 0;
        else if (mobileConnected)
            lastNetworkType = 1;
    }


    public static void onEnterBackground(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, 8050, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, 8050, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // The background case files the pending bytes without changing type. recordTrafficDelta
        // already runs an upload check, so this second check matters mainly when no delta was
        // recorded, for example while lastNetworkType is still -1.
        onNetworkChanged(context, Boolean.valueOf(true));
        checkAndUploadTraffic(context);
    }

    private static void recordTrafficDelta(Context context, int lastType, int newType) {
        if (PatchProxy.isSupport(new Object[]{context, lastType, newType}, null, patchRedirect, true, 8052, new Class[]{Context.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, lastType, newType}, null, patchRedirect, true, 8052, new Class[]{Context.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        long currentTxBytes = TrafficStats.getUidTxBytes(uid);
        long currentRxBytes = TrafficStats.getUidRxBytes(uid);
        // Only 0 and 1 are handled. Any other lastType leaves the prefs, the baseline and
        // lastNetworkType untouched.
        switch (lastType) {
            case 0:
                long storedRxWifi = TakeoutPrefs.getLong(context, "traffic_rx_wifi", 0L);
                long storedTxWifi = TakeoutPrefs.getLong(context, "traffic_tx_wifi", 0L);
                // Example: a stored sum of 5,000, a baseline of 100,000 and a current count of
                // 130,000 give 5,000 + 30,000 = 35,000 bytes.
                long totalRxWifi = storedRxWifi + (currentRxBytes - lastRxBytes);
                long totalTxWifi = storedTxWifi + (currentTxBytes - lastTxBytes);
                TakeoutPrefs.getEditor(context).
                        putLong("traffic_rx_wifi", totalRxWifi)
                        .putLong("traffic_tx_wifi", totalTxWifi)
                        .commit();
                // newType takes effect only here, so callers that keep the same type (the
                // background case) pass it as both arguments.
                lastNetworkType = newType;
                // The log shows kilobytes: 35,000 bytes becomes 35000 / 1024.0 ≈ 34.18 KB. The
                // label follows lastType, the type being charged.
                AppLogger.logErrorFormat(TAG, "[recordTrafficDelta] total:" + (totalRxWifi + totalTxWifi) / 1024.0D + "KB  totalRx:" + totalRxWifi / 1024.0D + "KB  totalTx:" + totalTxWifi / 1024.0D + "KB," + (lastType == 0 ? "wifi" : "mobile"), new Object[0]);
                // Moving the baseline stops the same bytes from being added again at the next
                // switch.
                lastTxBytes = currentTxBytes;
                lastRxBytes = currentRxBytes;
                checkAndUploadTraffic(context);
                break;
            case 1:
                long storedRxMobile = TakeoutPrefs.getLong(context, "traffic_rx_mobile", 0L);
                long storedTxMobile = TakeoutPrefs.getLong(context, "traffic_tx_mobile", 0L);

                // Same arithmetic as the Wi-Fi branch, applied to the mobile keys.
                long totalRxMobile = storedRxMobile + (currentRxBytes - lastRxBytes);
                long totalTxMobile = storedTxMobile + (currentTxBytes - lastTxBytes);
                TakeoutPrefs.getEditor(context).
                        putLong("traffic_rx_mobile", totalRxMobile)
                        .putLong("traffic_tx_mobile", totalTxMobile)
                        .commit();
                lastNetworkType = newType;
                AppLogger.logErrorFormat(TAG, "[recordTrafficDelta] total:" + (totalRxMobile + totalTxMobile) / 1024.0D + "KB  totalRx:" + totalRxMobile / 1024.0D + "KB  totalTx:" + totalTxMobile / 1024.0D + "KB," + (lastType == 0 ? "wifi" : "mobile"), new Object[0]);
                lastTxBytes = currentTxBytes;
                lastRxBytes = currentRxBytes;
                checkAndUploadTraffic(context);
                break;
        }
    }

    /**
     * Reports and resets the accumulated traffic once at least 24 hours have passed since the last upload.
     */
    public static void checkAndUploadTraffic(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, 8047, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, 8047, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        long lastUploadTime = TakeoutPrefs.getLong(context, "traffic_upload_time", 0L);
        long now = AppInitializer.currentTimeMillis();
        // A report goes out once 24 hours have passed since the last upload (or at once when none
        // is stored yet), which also starts the next window.
        if (now - lastUploadTime >= INTERVAL_24) {
            // The four stored sums are read fresh from prefs, so they include any delta that was
            // just committed.
            long mRx1 = TakeoutPrefs.getLong(context, "traffic_rx_wifi", 0L);
            long mTx1 = TakeoutPrefs.getLong(context, "traffic_tx_wifi", 0L);
            long mRx2 = TakeoutPrefs.getLong(context, "traffic_rx_mobile", 0L);
            long mTx2 = TakeoutPrefs.getLong(context, "traffic_tx_mobile", 0L);
            // One record goes out per network type, even when its sums are zero.
            logTrafficStats(context, now, lastUploadTime, mRx1, mTx1, NetType.WIFI);
            logTrafficStats(context, now, lastUploadTime, mRx2, mTx2, NetType.MOBILE);
            // The reset runs only after both records are enqueued, and the current time becomes
            // the start of the next 24-hour window.
            resetTrafficCounters(context, now);
        }
    }

    private static void resetTrafficCounters(Context context, long uploadTime) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(uploadTime)}, null, patchRedirect, true, 8045, new Class[]{Context.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(uploadTime)}, null, patchRedirect, true, 8045, new Class[]{Context.class, Long.TYPE}, Void.TYPE);
            return;
        }
        // A single commit writes the new upload time and zeroes all four sums together.
        TakeoutPrefs.getEditor(context)
                .putLong("traffic_upload_time", uploadTime)
                .putLong("traffic_tx_wifi", 0L)
                .putLong("traffic_rx_wifi", 0L)
                .putLong("traffic_tx_mobile", 0L)
                .putLong("traffic_rx_mobile", 0L)
                .commit();

    }

    private static void logTrafficStats(Context context, long now, long lastUploadTime, long rxBytes, long txBytes, int netType) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(now), new Long(lastUploadTime), new Long(rxBytes), new Long(txBytes), new Integer(netType)}, null, patchRedirect, true, 8046, new Class[]{Context.class, Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(now), new Long(lastUploadTime), new Long(rxBytes), new Long(txBytes), new Integer(netType)}, null, patchRedirect, true, 8046, new Class[]{Context.class, Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        StringBuilder sb = new StringBuilder();
        // The message is total_tx_rx in KB, then the current time and the previous upload time,
        // each formatted as date-time with %tF-%tT. Note that tx comes before rx even though the
        // parameters are ordered rx, tx. Example: rx 2,048 and tx 1,024 give "3.0_1.0_2.0_…". A
        // previous upload time of 0 prints as the epoch start in the local zone.
        sb.append((rxBytes + txBytes) / 1024.0D).append("_").append(txBytes / 1024.0D).append("_").append(rxBytes / 1024.0D).append("_").append(String.format("%tF-%tT", now, now)).append("_").append(String.format("%tF-%tT", lastUploadTime, lastUploadTime));
        // The network type travels as a string ("0" or "1"), and the record's timestamp is read
        // again from AppInitializer rather than reusing now.
        LogData logData = new LogData(null, Integer.valueOf(20000145), "record_app_traffic", "scan", sb.toString(), Long.valueOf(AppInitializer.currentTimeMillis()), String.valueOf(netType), "", "");
        LogDataUtil.enqueueLogData(logData);
        AppLogger.logErrorFormat(TAG, "[recordTrafficDelta] " + logData.toString(), new Object[0]);
    }

    /**
     * These constants match the raw 0 and 1 used for lastNetworkType and for recordTrafficDelta's
     * arguments.
     */
    private static final class NetType {
        static final int MOBILE = 1;
        static final int WIFI = 0;
    }
}
