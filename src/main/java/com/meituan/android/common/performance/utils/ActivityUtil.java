package com.meituan.android.common.performance.utils;

import android.app.Application;

/**
 * The activity watcher that the performance module starts with its monitors and stops with them.
 * Nothing in this build reads what it would record, so it registers for no activity callbacks.
 */
public class ActivityUtil {
    private static ActivityUtil instance;

    public static synchronized ActivityUtil getInstance() {
        if (instance == null) {
            instance = new ActivityUtil();
        }
        return instance;
    }

    public static synchronized void release() {
        instance = null;
    }

    public void init(Application application) {
    }

    public void startWatchingActivities() {
    }

    public void stopWatchingActivities() {
    }
}
