/*
 * Keeps an on/off switch for statistics in the "configStore" preferences, along with a report
 * count and a retry count that default to 30 and 3. start() checks whether the stored timestamp is
 * at least an hour old. If so, one worker thread calls obtain(), which sends app name, platform
 * and version to NetworkController and passes the verdict to saveSwitch(). isSwitchOn() then reads
 * whatever value was last saved. Every guarded method first asks PatchProxy whether a replacement
 * is registered under its numeric id and, if one is, returns that result instead of running its
 * own body.
 */
package com.meituan.android.common.statistics.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.common.statistics.network.NetworkController;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.common.statistics.utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class Config {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Set by start() and cleared in the worker's finally block, so at most one fetch thread runs
     * per instance.
     */
    private AtomicBoolean mIsRunning;
    /**
     * Plain values with no range check; setReportCount and setTryCount overwrite them.
     */
    private int mReportMaxCount;
    private int mTryCountIfFail;

    public Config(Context context) {
        this.mContext = context;
        this.mIsRunning = new AtomicBoolean(false);
        this.mTryCountIfFail = 3;
        this.mReportMaxCount = 30;
    }

    // The stored switch is refreshed at most once per hour.
    private boolean isNeedRefreshSwitch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25551, new Class[0], boolean.class)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25551, new Class[0], boolean.class)).booleanValue();
        }
        SharedPreferences mPref = this.mContext.getSharedPreferences("configStore", Context.MODE_PRIVATE);
        // A missing timestamp reads as 0, so the first call always asks for a refresh; saved at t,
        // a check at t+3,599,999 ms returns false and one at t+3,600,000 returns true.
        long last = mPref.getLong("time", 0);
        if (System.currentTimeMillis() - last >= 3600000) {
            return true;
        }
        return false;
    }

    /**
     * A null or empty response leaves both the switch and the timestamp unchanged, so the next
     * start() tries the fetch again.
     */
    private void obtain() {
        String result;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25549, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25549, new Class[0], void.class);
            return;
        }
        Map params = new HashMap<>();
        params.put("appname", AppUtil.getApplicationName(this.mContext));
        params.put("platform", "android");
        params.put("version", "4.4.14");
        try {
            result = NetworkController.obtainConfig(params);
        } catch (Exception e) {
            LogUtil.e("statistics", "Reporter - obtain: " + e.getMessage(), e);
            // A failed request is treated like an empty response instead of propagating out of the
            // worker thread.
            result = null;
        }
        try {
            if (!TextUtils.isEmpty(result)) {
                // The switch is turned off when the response lists this app version.
                if (result.contains(AppUtil.getVersionName(this.mContext))) {
                    saveSwitch(false);
                } else {
                    saveSwitch(true);
                }
            }
        } catch (Exception e2) {
            LogUtil.e("statistics", "Config - obtain: " + e2.getMessage(), e2);
        }
    }

    /**
     * Writes the switch and the refresh time in one synchronous commit, so the hourly check counts
     * from the last response that was actually stored.
     */
    private void saveSwitch(boolean on) {
        if (PatchProxy.isSupport(new Object[]{new Byte(on ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 25550, new Class[]{boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(on ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 25550, new Class[]{boolean.class}, void.class);
            return;
        }
        SharedPreferences mPref = this.mContext.getSharedPreferences("configStore", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean("switch", on);
        editor.putLong("time", System.currentTimeMillis());
        editor.commit();
    }

    public Context getContext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25552, new Class[0], Context.class)) {
            return (Context) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25552, new Class[0], Context.class);
        }
        // Returns the application context rather than the context passed to the constructor.
        return this.mContext.getApplicationContext();
    }

    public int getReportCount() {
        return this.mReportMaxCount;
    }

    public int getTryCount() {
        return this.mTryCountIfFail;
    }

    public boolean isSwitchOn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25548, new Class[0], boolean.class)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25548, new Class[0], boolean.class)).booleanValue();
        }
        SharedPreferences mPref = this.mContext.getSharedPreferences("configStore", Context.MODE_PRIVATE);
        // Stays on until a response has been stored.
        return mPref.getBoolean("switch", true);
    }

    public void setReportCount(int reportCount) {
        this.mReportMaxCount = reportCount;
    }

    public void setTryCount(int count) {
        this.mTryCountIfFail = count;
    }

    /**
     * Refreshes the stored switch on a worker thread when the last refresh is an hour old; a
     * refresh already running is not started twice.
     */
    public void start() {
        // The age check runs first, and only a caller that wins compareAndSet starts the thread;
        // the finally block reopens the gate even if obtain() throws.
        if (isNeedRefreshSwitch() && this.mIsRunning.compareAndSet(false, true)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        obtain();
                    } finally {
                        mIsRunning.set(false);
                    }
                }
            }, "statistics-config").start();
        }
    }

    /**
     * Gson binds the JSON key "switch" to the string field switchOff.
     */
    public class ConfigResult {
        @SerializedName("switch")
        public String switchOff;
    }
}
