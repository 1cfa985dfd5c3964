package com.amap.api.mapcore2d;

import android.util.Log;

/**
 * Logs a failure caught inside the map engine with the class and method it happened in.
 */
public class ExceptionReporter {

    public static void report(Throwable e, String className, String methodName) {
        Log.e("mapcore2d", className + "." + methodName, e);
    }
}
