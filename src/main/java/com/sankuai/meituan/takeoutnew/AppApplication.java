package com.sankuai.meituan.takeoutnew;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppLifecycleManager;

/**
 * The app's Application. It holds the process-wide statics the screens share: the application
 * itself, the resumed activity, whether the welcome page ran in this process, and the time the
 * app last went to the background. It also keeps the list of the app's live activities, in the
 * order they were created, so the whole stack can be finished at once.
 */
public class AppApplication extends Application {
    public static AppApplication instance;
    /**
     * The resumed activity; AppLifecycleManager sets it on resume and clears it on pause.
     */
    public static Activity currentActivity;
    /**
     * Set by WelcomeActivity. False means the process was started straight into another screen,
     * e.g. when the system restores the app after killing it.
     */
    public static boolean welcomeShown = false;

    private static boolean inBackground = false;
    private static long backgroundTime = 0;
    private static final List<WeakReference<Activity>> activities = new ArrayList<>();
    private static WeakReference<Activity> topActivity;

    private final AppLifecycleManager lifecycleManager = new AppLifecycleManager();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        lifecycleManager.onAppCreate(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        lifecycleManager.onTrimMemory(level);
    }

    public static void setBackgroundState(boolean background) {
        inBackground = background;
    }

    /**
     * When the whole app last left the foreground, in ms; 0 when it has not since it came back.
     */
    public static long getBackgroundTime() {
        return backgroundTime;
    }

    public static void setBackgroundTime(long time) {
        backgroundTime = time;
    }

    /**
     * Records a new activity of the app. Finished or collected activities drop out of the list.
     */
    public static void onActivityCreated(Activity activity) {
        synchronized (activities) {
            prune();
            activities.add(new WeakReference<>(activity));
        }
    }

    /**
     * Records the activity that was started last.
     */
    public static void onActivityStarted(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    /**
     * After a successful payment the screens that led to it (shop, cart, checkout) are closed:
     * every live activity above the first one, the app's root screen, is finished.
     */
    public static void onPaySuccess() {
        List<Activity> live = liveActivities();
        for (int i = 1; i < live.size(); i++) {
            live.get(i).finish();
        }
    }

    /**
     * Finishes every live activity of the app, the given one included.
     */
    public static void exitApp(Activity activity) {
        for (Activity a : liveActivities()) {
            a.finish();
        }
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    private static List<Activity> liveActivities() {
        List<Activity> live = new ArrayList<>();
        synchronized (activities) {
            prune();
            for (WeakReference<Activity> ref : activities) {
                live.add(ref.get());
            }
        }
        return live;
    }

    private static void prune() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a == null || a.isFinishing() || a.isDestroyed()) {
                activities.remove(i);
            }
        }
    }
}
