package com.meituan.android.common.performance.utils;

/**
 * The second watcher the performance module starts and stops beside ActivityUtil.
 */
public class CurrentActivityUtil extends ActivityUtil {
    private static CurrentActivityUtil instance;

    public static synchronized CurrentActivityUtil getInstance() {
        if (instance == null) {
            instance = new CurrentActivityUtil();
        }
        return instance;
    }

    public static synchronized void release() {
        instance = null;
    }
}
