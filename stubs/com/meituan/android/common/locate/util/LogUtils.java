// Stand-in for the log switch of the maker's locate SDK (not served): the SDK's classes write
// through it, and nothing reaches the log while it is off.
package com.meituan.android.common.locate.util;

import android.util.Log;

public final class LogUtils {
    private static volatile boolean logEnabled = true;

    private LogUtils() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void d(String message) {
        if (logEnabled) {
            Log.d("locate", message);
        }
    }
}
