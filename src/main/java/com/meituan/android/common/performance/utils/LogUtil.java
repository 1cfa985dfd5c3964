package com.meituan.android.common.performance.utils;

/**
 * The performance SDK's log, written only when enabled.
 */
public class LogUtil {
    private static volatile boolean enabled;

    public static void enable(boolean enable) {
        enabled = enable;
    }
}
