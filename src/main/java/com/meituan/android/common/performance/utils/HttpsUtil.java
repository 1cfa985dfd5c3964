package com.meituan.android.common.performance.utils;

/**
 * Whether reports go over plain http for debugging instead of https.
 */
public class HttpsUtil {
    private static volatile boolean debug;

    public static void setDebug(boolean debug) {
        HttpsUtil.debug = debug;
    }
}
