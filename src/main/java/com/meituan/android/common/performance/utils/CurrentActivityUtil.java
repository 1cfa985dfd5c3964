package com.meituan.android.common.performance.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity the user sees now (the last resumed one) while watching.
 */
public class CurrentActivityUtil implements Application.ActivityLifecycleCallbacks {
    private static CurrentActivityUtil instance;
    private Application application;
    private WeakReference<Activity> current;

    public static synchronized CurrentActivityUtil getInstance() {
        if (instance == null) {
            instance = new CurrentActivityUtil();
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
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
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

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
