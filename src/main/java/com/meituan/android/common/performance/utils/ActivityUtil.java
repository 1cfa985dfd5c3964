package com.meituan.android.common.performance.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registers itself for the app's activity callbacks while the performance module watches them.
 */
public class ActivityUtil implements Application.ActivityLifecycleCallbacks {
    private static ActivityUtil instance;
    private Application application;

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
        this.application = application;
    }

    public void startWatchingActivities() {
        if (application != null) {
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    public void stopWatchingActivities() {
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }
}
