// Stand-in for the Lx statistics SDK's logger: writes to the Android log.
package com.meituan.android.common.statistics.utils;

import android.util.Log;

public final class LogUtil {

    private LogUtil() {
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
