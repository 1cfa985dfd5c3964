package com.meituan.android.common.performance.utils;

import android.util.Log;

/**
 * The performance SDK's log, written only when enabled.
 */
public class LogUtil {
    private static volatile boolean enabled;

    public static void enable(boolean enable) {
        enabled = enable;
    }

    public static void d(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }
}
