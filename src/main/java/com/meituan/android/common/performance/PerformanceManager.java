/*
 * A static facade that starts, feeds and tears down a group of performance collectors: FPS,
 * loading time, app startup time, crash, memory, CPU, traffic, session and custom metrics. start
 * checks that it runs on the main thread and has a non-null application and a non-empty token. It
 * then stores the context, environment and report strategy in static fields, starts activity
 * watching, initialises the collectors whose Module flags are set, and finally hands the
 * environment to ConfigurationManager. Page-level calls mostly forward to a collector only when
 * getContext() is non-null and that collector reports isInit(). release undoes start in three
 * stages, and once init and mContext are both cleared a later start sets everything up again.
 */
package com.meituan.android.common.performance;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.meituan.android.common.performance.cache.CacheManagerFactory;
import com.meituan.android.common.performance.common.ConfigurationManager;
import com.meituan.android.common.performance.net.ReportApiRetrofit;
import com.meituan.android.common.performance.serialize.DefaultEnvironment;
import com.meituan.android.common.performance.serialize.Environment;
import com.meituan.android.common.performance.serialize.SessionManager;
import com.meituan.android.common.performance.statistics.LoadingTime.AppStartupTimeStatisticsManager;
import com.meituan.android.common.performance.statistics.LoadingTime.LoadingTimeStatisticsManager;
import com.meituan.android.common.performance.statistics.LoadingTime.PeriodsTimes;
import com.meituan.android.common.performance.statistics.anr.AnrStatisticsManager;
import com.meituan.android.common.performance.statistics.cpu.CpuStatisticsManager;
import com.meituan.android.common.performance.statistics.crash.CrashStatisticsManager;
import com.meituan.android.common.performance.statistics.customize.CustomizeStatisticsManager;
import com.meituan.android.common.performance.statistics.fps.FpsStatisticsManager;
import com.meituan.android.common.performance.statistics.memory.MemoryStatisticsManager;
import com.meituan.android.common.performance.statistics.traffic.TrafficStatisticsManager;
import com.meituan.android.common.performance.utils.ActivityUtil;
import com.meituan.android.common.performance.utils.CurrentActivityUtil;
import com.meituan.android.common.performance.utils.HttpsUtil;
import com.meituan.android.common.performance.utils.LogUtil;
import com.meituan.android.common.performance.utils.ThreadPoolUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;


/**
 * 项目入口
 */
public class PerformanceManager {
    public static final int FPS_INSPECT_3_SECOND = 3;
    public static final int FPS_INSPECT_30_SECOND = 30;
    public static final String LOG_TAG = "PerformanceManager";
    /**
     * Passed to each PatchProxy.isSupport and accessDispatch call in this class; when isSupport
     * returns true the method returns what accessDispatch gives and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Application context set by start and cleared by exitRelease; forwarding methods treat
     * non-null as started, and start skips its setup while it is still set.
     */
    private static volatile Context mContext;
    /**
     * Set at the top of either start overload so later calls return at once; only sampleRelease
     * resets it. storeCrash gates on this flag rather than on the context.
     */
    private static volatile boolean init = false;
    /**
     * The Environment overload of start fills this only when empty, the token overload always
     * replaces it, and exitRelease clears it.
     */
    private static volatile Environment mEnvironment;
    /**
     * Filled only by the Environment overload of start; the token overloads never set it.
     */
    private static volatile WeakReference<ReportStrategy2> strategyWeakReference;

    /**
     * Ends app startup timing only when start has set the context and
     * AppStartupTimeStatisticsManager reports isInit(); otherwise the call is dropped.
     */
    public static void appStartupFlagLoadTimeEnd() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 24302, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 24302, new Class[0], Void.TYPE);
        } else if (getContext() != null) {
            if (AppStartupTimeStatisticsManager.getInstance().isInit()) {
                AppStartupTimeStatisticsManager.getInstance().statisticsEnd();
            }
        }
    }

    /**
     * Stamps the current wall-clock time in milliseconds as a period end in PeriodsTimes; unlike
     * the End call it has no start or isInit gate, so it records even before start.
     */
    public static void appStartupFlagLoadTimePause() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 24301, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 24301, new Class[0], Void.TYPE);
        } else {
            PeriodsTimes.flagPeriodsTimeEnd(System.currentTimeMillis());
        }
    }

    /**
     * Stamps System.currentTimeMillis() as a period start with no gate; for example a start at
     * 1000 and a pause at 1250 leave PeriodsTimes two stamps 250 ms apart.
     */
    public static void appStartupFlagLoadTimeStart() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 24300, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 24300, new Class[0], Void.TYPE);
        } else {
            PeriodsTimes.flagPeriodsTimeStart(System.currentTimeMillis());
        }
    }

    /**
     * Second stage of release: frees the crash and ANR collectors; the ANR collector is released
     * here although start in this class never initialises it.
     */
    private static void crashRelease() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 24298, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 24298, new Class[0], Void.TYPE);
            return;
        }
        CrashStatisticsManager.getInstance().release();
        AnrStatisticsManager.getInstance().release();
    }

    /**
     * Dropped without error unless the context is set and CustomizeStatisticsManager reports
     * isInit(); start initialises that collector whatever the Module flags say.
     */
    public static void customizePerformancePost(String name, Map<String, Object> metrics, Map<String, Object> tags) {
        if (PatchProxy.isSupport(new Object[]{name, metrics, tags}, null, changeQuickRedirect, true, 24308, new Class[]{String.class, Map.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{name, metrics, tags}, null, changeQuickRedirect, true, 24308, new Class[]{String.class, Map.class, Map.class}, Void.TYPE);
        } else if (getContext() != null && CustomizeStatisticsManager.getInstance().isInit()) {
            CustomizeStatisticsManager.getInstance().post(name, metrics, tags);
        }
    }

    /**
     * Turns LogUtil and HttpsUtil debug off together; needs no prior start.
     */
    public static void disableDebug() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 24315, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 24315, new Class[0], Void.TYPE);
            return;
        }
        LogUtil.enable(false);
        HttpsUtil.setDebug(false);
    }

    /**
     * Turns LogUtil and HttpsUtil debug on together; can be called before start.
     */
    public static void enableDebug() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 24314, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 24314, new Class[0], Void.TYPE);
            return;
        }
        LogUtil.enable(true);
        HttpsUtil.setDebug(true);
    }

    /**
     * Last stage of release: stops both activity watchers before freeing their singletons, then
     * frees the thread pool, configuration, cache, network and period helpers.
     */
    private static void exitRelease() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 24299, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 24299, new Class[0], Void.TYPE);
            return;
        }
        ActivityUtil.getInstance().stopWatchingActivities();
        ThreadPoolUtil.release();
        ActivityUtil.release();
        CurrentActivityUtil.getInstance().stopWatchingActivities();
        CurrentActivityUtil.release();
        ConfigurationManager.release();
        CacheManagerFactory.release();
        ReportApiRetrofit.release();
        PeriodsTimes.release();
        // Clearing these lets the next Environment-based start store fresh values, since it fills
        // them only when empty; with mContext null, start passes its mContext == null check again.
        mEnvironment = null;
        strategyWeakReference = null;
        mContext = null;
    }

    /**
     * Does nothing; the page argument is ignored.
     */
    @Deprecated
    public static void fpsPerformanceEnd(String page) {
    }

    /**
     * Does nothing; the page argument is ignored.
     */
    @Deprecated
    public static void fpsPerformanceStart(String page) {
    }

    /**
     * Does nothing; both arguments are ignored.
     */
    @Deprecated
    public static void fpsPerformanceStart(String page, int i) {
    }

    /**
     * Null before start and after release; the forwarding methods use it as their started check.
     */
    public static Context getContext() {
        return mContext;
    }

    /**
     * Null until a start overload runs and again after release.
     */
    public static Environment getEnvironment() {
        return mEnvironment;
    }

    /**
     * Returns null when nothing was stored, when release cleared the reference, or when the stored
     * strategy was null.
     */
    public static ReportStrategy2 getStrategy() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 24293, new Class[0], ReportStrategy2.class)) {
            return (ReportStrategy2) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 24293, new Class[0], ReportStrategy2.class);
        }
        if (strategyWeakReference == null) {
            return null;
        }
        return strategyWeakReference.get();
    }

    /**
     * Uses the activity's simple class name as page key, e.g. class com.example.ui.DetailActivity
     * becomes "DetailActivity", matching what loadTimePerformanceStart(Activity) used. A null
     * activity is ignored.
     */
    public static void loadTimePerformanceEnd(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 24307, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 24307, new Class[]{Activity.class}, Void.TYPE);
        } else if (activity != null) {
            loadTimePerformanceEnd(activity.getClass().getSimpleName());
        }
    }

    /**
     * Ends the loading-time measurement for this page key; dropped if not started or the
     * loading-time collector is not initialised.
     */
    @Deprecated
    public static void loadTimePerformanceEnd(String page) {
        if (getContext() != null && LoadingTimeStatisticsManager.getInstance().isInit()) {
            LoadingTimeStatisticsManager.getInstance().statisticsEnd(page);
        }
    }

    /**
     * Same simple-name key as the other Activity overloads; a null activity is ignored.
     */
    public static void loadTimePerformanceFlagGuiLoadTime(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 24304, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 24304, new Class[]{Activity.class}, Void.TYPE);
        } else if (activity != null) {
            loadTimePerformanceFlagGuiLoadTime(activity.getClass().getSimpleName());
        }
    }

    /**
     * Marks the GUI load point for the page under the same context and isInit gates as the other
     * loading-time calls.
     */
    @Deprecated
    public static void loadTimePerformanceFlagGuiLoadTime(String page) {
        if (getContext() != null && LoadingTimeStatisticsManager.getInstance().isInit()) {
            LoadingTimeStatisticsManager.getInstance().statisticsFlagGuiLoadTime(page);
        }
    }

    /**
     * Marks total load time under the activity's simple class name; this path also flags traffic
     * through the String overload.
     */
    public static void loadTimePerformanceFlagTotalLoadTime(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 24305, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 24305, new Class[]{Activity.class}, Void.TYPE);
        } else if (activity != null) {
            loadTimePerformanceFlagTotalLoadTime(activity.getClass().getSimpleName());
        }
    }

    /**
     * Adds a name to the total-load mark while the page key is still the activity's simple class
     * name.
     */
    public static void loadTimePerformanceFlagTotalLoadTime(Activity activity, String name) {
        if (PatchProxy.isSupport(new Object[]{activity, name}, null, changeQuickRedirect, true, 24306, new Class[]{Activity.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, name}, null, changeQuickRedirect, true, 24306, new Class[]{Activity.class, String.class}, Void.TYPE);
        } else if (activity != null) {
            loadTimePerformanceFlagTotalLoadTime(activity.getClass().getSimpleName(), name);
        }
    }

    /**
     * Flags traffic for the page as soon as start has set the context, without asking whether the
     * traffic collector is initialised; only the loading-time mark waits on isInit().
     */
    @Deprecated
    public static void loadTimePerformanceFlagTotalLoadTime(String page) {
        if (getContext() != null) {
            TrafficStatisticsManager.getInstance().statisticsFlagTraffic(page);
            if (LoadingTimeStatisticsManager.getInstance().isInit()) {
                LoadingTimeStatisticsManager.getInstance().statisticsFlagTotalLoadTime(page);
            }
        }
    }

    /**
     * Like the single-argument version, but name goes to the loading-time collector while the
     * traffic flag gets only the page.
     */
    @Deprecated
    public static void loadTimePerformanceFlagTotalLoadTime(String page, String name) {
        if (getContext() != null) {
            TrafficStatisticsManager.getInstance().statisticsFlagTraffic(page);
            if (LoadingTimeStatisticsManager.getInstance().isInit()) {
                LoadingTimeStatisticsManager.getInstance().statisticsFlagTotalLoadTime(page, name);
            }
        }
    }

    /**
     * Starts loading-time measurement; later GUI, total and end marks must use the same key, which
     * the Activity overloads derive from getSimpleName().
     */
    public static void loadTimePerformanceStart(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 24303, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 24303, new Class[]{Activity.class}, Void.TYPE);
        } else if (activity != null) {
            loadTimePerformanceStart(activity.getClass().getSimpleName());
        }
    }

    /**
     * Begins timing for the page; does nothing if not started or the collector is not initialised.
     */
    @Deprecated
    public static void loadTimePerformanceStart(String page) {
        if (getContext() != null && LoadingTimeStatisticsManager.getInstance().isInit()) {
            LoadingTimeStatisticsManager.getInstance().statisticsStart(page);
        }
    }

    /**
     * Order matters: sampleRelease frees the collectors only while mContext is set, and
     * exitRelease clears mContext, so swapping them would skip that stage. Must run on the main
     * thread, since sampleRelease throws otherwise.
     */
    public static void release() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 24296, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 24296, new Class[0], Void.TYPE);
            return;
        }
        sampleRelease();
        crashRelease();
        exitRelease();
    }

    /**
     * Forwards picture traffic with no context or isInit check, so the collector receives it even
     * before start.
     */
    public static void reportPictureTraffic(String url, int bytes, String from) {
        if (PatchProxy.isSupport(new Object[]{url, Integer.valueOf(bytes), from}, null, changeQuickRedirect, true, 24311, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, Integer.valueOf(bytes), from}, null, changeQuickRedirect, true, 24311, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE);
        } else {
            TrafficStatisticsManager.getInstance().reportPictureTraffic(url, bytes, from);
        }
    }

    /**
     * First stage of release: frees the sampling collectors and the session manager. Clearing init
     * lets start run again, but start still skips setup until exitRelease has also cleared
     * mContext.
     */
    public static void sampleRelease() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 24297, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 24297, new Class[0], Void.TYPE);
            return;
        }
        init = false;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("need main thread");
        } else if (mContext != null) {
            LoadingTimeStatisticsManager.release();
            AppStartupTimeStatisticsManager.release();
            FpsStatisticsManager.release();
            CustomizeStatisticsManager.release();
            MemoryStatisticsManager.getInstance().release();
            CpuStatisticsManager.getInstance().release();
            TrafficStatisticsManager.getInstance().release();
            SessionManager.getInstance().realease();
        }
    }

    /**
     * Rejects a null environment here, otherwise delegates with no strategy and a null module,
     * which the next overload turns into Module.enableAll().
     */
    public static void start(Application application, Environment environment) {
        if (PatchProxy.isSupport(new Object[]{application, environment}, null, changeQuickRedirect, true, 24294, new Class[]{Application.class, Environment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{application, environment}, null, changeQuickRedirect, true, 24294, new Class[]{Application.class, Environment.class}, Void.TYPE);
        } else if (environment != null) {
            start(application, environment, null, null);
        } else {
            throw new IllegalStateException("environment null");
        }
    }

    /**
     * Main entry point; calls after the first return at once. The first call must be on the main
     * thread with an application and an environment whose getToken() is non-empty, else it throws
     * IllegalStateException.
     */
    public static void start(Application application, Environment environment, ReportStrategy2 reportStrategy2, Module module) {
        if (PatchProxy.isSupport(new Object[]{application, environment, reportStrategy2, module}, null, changeQuickRedirect, true, 24295, new Class[]{Application.class, Environment.class, ReportStrategy2.class, Module.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{application, environment, reportStrategy2, module}, null, changeQuickRedirect, true, 24295, new Class[]{Application.class, Environment.class, ReportStrategy2.class, Module.class}, Void.TYPE);
        } else if (!init) {
            init = true;
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("need main thread");
            } else if (application == null) {
                throw new IllegalStateException("application is empty");
            } else if (environment == null) {
                throw new IllegalStateException("environment is null");
            } else if (!TextUtils.isEmpty(environment.getToken())) {
                // Second guard: if only sampleRelease ran, mContext is still set and the whole
                // setup is skipped even though init was reset.
                if (mContext == null) {
                    // A null module enables every collector.
                    if (module == null) {
                        module = Module.enableAll();
                    }
                    // Fills the environment only when none is stored; exitRelease clears it, so
                    // after a full release the new argument is used.
                    if (mEnvironment == null) {
                        mEnvironment = environment;
                    }
                    if (strategyWeakReference == null) {
                        // Only the first strategy since the last release() is stored, and it is stored even when null.
                        // The reference is weak, so getStrategy() returns null once the caller
                        // drops its own reference and the object is collected.
                        strategyWeakReference = new WeakReference<>(reportStrategy2);
                    }
                    // From here getContext() is non-null, which opens the context gate of the
                    // forwarding methods.
                    mContext = application.getApplicationContext();
                    // Obtains the session singleton before any watcher or collector is set up.
                    SessionManager.getInstance();
                    // The call factory and startup key are read from the stored environment.
                    ReportApiRetrofit.setCallFactory(mEnvironment.getCallFactory());
                    PeriodsTimes.setStartupKey(mEnvironment.getStartupKey());
                    // Both activity watchers receive the application and start watching before any
                    // collector is initialised.
                    ActivityUtil.getInstance().init(application);
                    ActivityUtil.getInstance().startWatchingActivities();
                    CurrentActivityUtil.getInstance().init(application);
                    CurrentActivityUtil.getInstance().startWatchingActivities();
                    // FPS, loading time, app startup and traffic are only initialised; crash,
                    // memory and CPU below are initialised and then started.
                    if (module.fps) {
                        FpsStatisticsManager.getInstance().init();
                    }
                    if (module.loadingTime) {
                        LoadingTimeStatisticsManager.getInstance().init();
                    }
                    if (module.appStartupTime) {
                        AppStartupTimeStatisticsManager.getInstance().init();
                    }
                    if (module.crash) {
                        CrashStatisticsManager.getInstance().init();
                        CrashStatisticsManager.getInstance().start();
                    }
                    if (module.memory) {
                        MemoryStatisticsManager.getInstance().init();
                        MemoryStatisticsManager.getInstance().start();
                    }
                    if (module.cpu) {
                        CpuStatisticsManager.getInstance().init();
                        CpuStatisticsManager.getInstance().start();
                    }
                    if (module.traffic) {
                        TrafficStatisticsManager.getInstance().init();
                    }
                    // With the session flag set, posts a strategy whose canReport always returns
                    // true and whose isSession returns false.
                    if (module.session) {
                        SessionManager.getInstance().post(new ReportStrategy2() {

                            @Override
                            public boolean canReport(List<String> list, Object obj) {
                                return true;
                            }

                            @Override
                            public boolean isSession() {
                                return false;
                            }
                        });
                    }
                    // Custom metrics are initialised whatever the Module flags say.
                    CustomizeStatisticsManager.getInstance().init();
                    // Configuration starts last, with the environment argument rather than
                    // mEnvironment.
                    ConfigurationManager.start(environment);
                }
            } else {
                throw new IllegalStateException("token is empty");
            }
        }
    }

    /**
     * Token-based start with no module, so the next overload enables all collectors.
     */
    @Deprecated
    public static void start(Application application, String token, String version) {
        start(application, token, version, null);
    }

    /**
     * Older entry point with the same thread, application and token checks, but it builds a
     * DefaultEnvironment from the application context, version and token. It stores no report
     * strategy and sets no call factory or startup key; otherwise it sets up the same watchers and
     * collectors in the same order.
     */
    @Deprecated
    public static void start(Application application, String token, String version, Module module) {
        if (!init) {
            init = true;
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("need main thread");
            } else if (application == null) {
                throw new IllegalStateException("application is empty");
            } else if (TextUtils.isEmpty(token)) {
                throw new IllegalStateException("token is empty");
            } else if (mContext == null) {
                // Overwrites any stored environment unconditionally, unlike the Environment
                // overload.
                mEnvironment = new DefaultEnvironment(application.getApplicationContext(), "", version, "", token);
                if (module == null) {
                    module = Module.enableAll();
                }
                mContext = application.getApplicationContext();
                SessionManager.getInstance();
                ActivityUtil.getInstance().init(application);
                ActivityUtil.getInstance().startWatchingActivities();
                CurrentActivityUtil.getInstance().init(application);
                CurrentActivityUtil.getInstance().startWatchingActivities();
                if (module.fps) {
                    FpsStatisticsManager.getInstance().init();
                }
                if (module.loadingTime) {
                    LoadingTimeStatisticsManager.getInstance().init();
                }
                if (module.appStartupTime) {
                    AppStartupTimeStatisticsManager.getInstance().init();
                }
                if (module.crash) {
                    CrashStatisticsManager.getInstance().init();
                    CrashStatisticsManager.getInstance().start();
                }
                if (module.memory) {
                    MemoryStatisticsManager.getInstance().init();
                    MemoryStatisticsManager.getInstance().start();
                }
                if (module.cpu) {
                    CpuStatisticsManager.getInstance().init();
                    CpuStatisticsManager.getInstance().start();
                }
                if (module.traffic) {
                    TrafficStatisticsManager.getInstance().init();
                }
                if (module.session) {
                    SessionManager.getInstance().post(new ReportStrategy2() {

                        @Override
                        public boolean canReport(List<String> list, Object obj) {
                            return true;
                        }

                        @Override
                        public boolean isSession() {
                            return false;
                        }
                    });
                }
                CustomizeStatisticsManager.getInstance().init();
                // Passes the DefaultEnvironment built above.
                ConfigurationManager.start(mEnvironment);
            }
        }
    }

    /**
     * Records a crash only while init is true; it checks neither the context nor whether the crash
     * collector was started.
     */
    public static void storeCrash(Throwable th, int type, String tag, boolean fatal) {
        if (PatchProxy.isSupport(new Object[]{th, Integer.valueOf(type), tag, new Byte(fatal ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 24313, new Class[]{Throwable.class, Integer.TYPE, String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{th, Integer.valueOf(type), tag, new Byte(fatal ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 24313, new Class[]{Throwable.class, Integer.TYPE, String.class, Boolean.TYPE}, Void.TYPE);
        } else if (init) {
            CrashStatisticsManager.getInstance().storeCrash(th, type, tag, fatal);
        }
    }

    /**
     * Delegates with type fixed to 1.
     */
    public static void storeCrash(Throwable th, String tag, boolean fatal) {
        if (PatchProxy.isSupport(new Object[]{th, tag, new Byte(fatal ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 24312, new Class[]{Throwable.class, String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{th, tag, new Byte(fatal ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 24312, new Class[]{Throwable.class, String.class, Boolean.TYPE}, Void.TYPE);
        } else {
            storeCrash(th, 1, tag, fatal);
        }
    }

    /**
     * Does nothing; the page argument is ignored.
     */
    @Deprecated
    public static void trafficPerformanceEnd(String page) {
    }

    /**
     * Does nothing; the page argument is ignored.
     */
    @Deprecated
    public static void trafficPerformanceFlagTraffic(String page) {
    }

    /**
     * Does nothing; the page argument is ignored.
     */
    @Deprecated
    public static void trafficPerformanceStart(String page) {
    }

    /**
     * Instance method, so a PerformanceManager object is needed; returns the CPU collector's
     * current rate without checking start or Module.cpu.
     */
    public double cpuPerformanceCurrentUseRate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24310, new Class[0], Double.TYPE)) {
            return ((Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24310, new Class[0], Double.TYPE)).doubleValue();
        }
        return CpuStatisticsManager.getInstance().getCpuRate();
    }

    /**
     * Instance method that reads the memory collector's current size without checking start or
     * Module.memory.
     */
    public long memoryPerformanceCurrentSize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24309, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24309, new Class[0], Long.TYPE)).longValue();
        }
        return MemoryStatisticsManager.getInstance().getCurrentUseMemorySize();
    }
}
