/*
 * Tracks the app's activity lifecycle to run one-time startup work and to notice moves between
 * background and foreground. onAppCreate must run first: it stores the Application, sets up crash
 * keeping, analytics, image loading and request queues, and registers this object for activity
 * callbacks. The heavier setup in initSdks runs once per onAppCreate, guarded by the static
 * sdkInited flag, and is started either by an activity created with the needed permissions or by
 * initSdkAsync. onTrimMemory marks the app as in background when the last activity callback was a
 * stop, and notifyForeground later clears that mark, reports the resume and calls the weakly held
 * ForegroundListeners. Each method first asks PatchProxy.isSupport and, when it returns true,
 * hands the call to PatchProxy.accessDispatch instead of running its own body.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.dianping.widget.view.NovaRecyclerView2;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.meituan.android.common.analyse.MtAnalyzer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.base.BaseActionBarActivity;
import com.sankuai.meituan.takeoutnew.base.BaseActivity;
import com.sankuai.meituan.takeoutnew.db.Db;
import com.sankuai.meituan.takeoutnew.log.LogDataUtil;
import com.sankuai.meituan.takeoutnew.log.perf.TrafficMonitorV3;
import com.sankuai.meituan.takeoutnew.model.AppInfo;
import com.sankuai.meituan.takeoutnew.model.NavigateItem;
import com.sankuai.meituan.takeoutnew.model.Poi;
import com.sankuai.meituan.takeoutnew.provider.crawler.KNBDialogWebViewActivity;
import com.sankuai.meituan.takeoutnew.util.time.TaskManageReceiver;
import com.sankuai.waimai.ceres.model.goods.GoodsSpu;
import com.sankuai.waimai.ceres.widget.nestedlist.view.StickyRecyclerView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * desc: App生命周期管理类 <br>
 * 需要在appCreate 为该类赋值 {@link Application}
 */
public class AppLifecycleManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Callback for a return from background; notifyForeground passes it the activity that
     * triggered the return.
     */
    public interface ForegroundListener {
        void onForeground(Activity activity);
    }

    /**
     * Read by the PatchProxy checks in this class's own methods; the anonymous classes below
     * declare their own field of the same name, which hides this one inside them.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Set true only by onTrimMemory after a stop, and cleared by notifyForeground,
     * onActivityCreated and onActivityDestroyed, so an activity created or destroyed in between
     * makes the next notifyForeground call do nothing.
     */
    public static boolean inBackground = false;

    /**
     * Guards initAppOnce; onAppCreate resets it to false.
     */
    private static boolean applicationInited = false;
    /**
     * Guards initSdks; onAppCreate resets it to false, and initSdks sets it only near its end.
     */
    private static boolean sdkInited = false;
    /**
     * Name of the latest activity callback ("Create", "Start", "Resume", "Pause", "Stop" or
     * "Destroy"); only onTrimMemory reads it, and only to compare with "Stop".
     */
    private static String lastLifecycleState = "";
    /**
     * Entries are weak references, so a listener with no other strong reference can be collected
     * and is then skipped; cleared entries stay in the list.
     */
    private static List<WeakReference<ForegroundListener>> foregroundListeners = new ArrayList<>();
    private Application application;

    /**
     * Set when a stop leaves the app off the foreground, so the next resume can turn the push
     * status back.
     */
    private boolean wasStoppedInBackground;
    /**
     * Receiver created and registered by registerTimeReceiver.
     */
    private TaskManageReceiver timeReceiver;

    /**
     * Runs the resume work only while inBackground is true and clears the flag, so repeated calls
     * after one return act once. Example: onTrimMemory after a stop sets the flag; the next call
     * reports AppInfo.onAppResume, restarts traffic monitoring, logs back_to_foreground and
     * notifies listeners, and a second call right after does nothing.
     */
    public static void notifyForeground(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, quickRedirect, true, 8389, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, quickRedirect, true, 8389, new Class[]{Activity.class}, Void.TYPE);
        } else if (!inBackground) {
        } else {
            reportAppResume();
            TrafficMonitorV3.startTrafficMonitor(AppApplication.instance);
            inBackground = false;
            LogDataUtil.logEvent(22222228, "back_to_foreground", "view");
            // A listener added twice is called twice, because addForegroundListener does not check
            // for duplicates.
            for (WeakReference<ForegroundListener> next : foregroundListeners) {
                if (!(next == null || next.get() == null)) {
                    next.get().onForeground(activity);
                }
            }
        }
    }

    /**
     * Queues removal of locateLog.log from the external storage root unless the deleted_locate_log
     * preference is already true; a null context does nothing and exceptions are swallowed.
     */
    public static void deleteLocateLogFile(final Context context) {
        if (!PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, 8384, new Class[]{Context.class}, Void.TYPE)) {
            try {
                if (context != null) {
                    if (!TakeoutPrefs.getBoolean2(context, "deleted_locate_log", false)) {
                        CacheCleaner.execute(new CacheCleaner.Task() {
                            public static ChangeQuickRedirect quickRedirect;

                            @Override
                            public void run() {
                                if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 8404, new Class[0], Void.TYPE)) {
                                    try {
                                        String sdcardPath = Environment.getExternalStorageDirectory().toString();
                                        // An empty storage path ends the task without writing the
                                        // preference.
                                        if (!TextUtils.isEmpty(sdcardPath)) {
                                            File file = new File(sdcardPath + File.separator + "locateLog.log");
                                            // The preference is written only when the file existed
                                            // and its deletion succeeded, so while the file is
                                            // absent the task is queued again on each later call.
                                            if (file.exists() && file.delete()) {
                                                TakeoutPrefs.putBoolean2(context, "deleted_locate_log", true);
                                                return;
                                            }
                                            return;
                                        }
                                        return;
                                    } catch (Exception e) {
                                        return;
                                    }
                                } else {
                                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 8404, new Class[0], Void.TYPE);
                                }
                            }
                        }, null);
                    }
                }
            } catch (Exception e) {
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, 8384, new Class[]{Context.class}, Void.TYPE);
        }
    }

    /**
     * Null is ignored; the listener is stored through a weak reference, so the caller must keep
     * its own strong reference for it to keep being notified.
     */
    public static void addForegroundListener(ForegroundListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, null, quickRedirect, true, 8388, new Class[]{ForegroundListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, null, quickRedirect, true, 8388, new Class[]{ForegroundListener.class}, Void.TYPE);
        } else if (listener == null) {
        } else {
            foregroundListeners.add(new WeakReference(listener));
        }
    }

    /**
     * Adds RouteRegistry's foreground listener to the list notifyForeground walks, then queues
     * deletion of url.txt.
     */
    public static void initDeferredTasks() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, 8382, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, 8382, new Class[0], Void.TYPE);
            return;
        }
        addForegroundListener(RouteRegistry.getForegroundListener());
        deleteUrlCache();
    }

    /**
     * Must run before initSdkAsync, initSdks and the activity callbacks, since they use the
     * Application stored here.
     */
    public void onAppCreate(Application app) {
        if (PatchProxy.isSupport(new Object[]{app}, this, quickRedirect, false, 8375, new Class[]{Application.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{app}, this, quickRedirect, false, 8375, new Class[]{Application.class}, Void.TYPE);
            return;
        }
        AppLogger.logErrorFormat("Application", "main process", new Object[0]);
        this.application = app;
        // Resetting both flags lets initAppOnce and initSdks run again for this Application.
        applicationInited = false;
        sdkInited = false;
        // Crashes are kept from here on, and those of the last run are sent.
        CrashKeeper crashKeeper = new CrashKeeper(app);
        CrashReporter.register2(new SnareHandler.Builder(app, crashKeeper).setStrategy(new DefaultStrategy()).setName("waimai").build());
        crashKeeper.sendKept(app);
        ServiceInitializer.init(app);
        HertzModeManager.initHertz(app);
        MtAnalyzer.init(app, new AnalyzerFactoryImpl());
        RobustInitializer.init(app);
        NoOpHolder.doNothing();
        Placeholder.doNothing();
        // From here on the onActivity* callbacks below are delivered; they rely on
        // this.application, set above.
        app.registerActivityLifecycleCallbacks(this);
        // Fresco is configured with downsampling enabled and native code disabled.
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).setDownsampleEnabled(true).setMemoryChunkType(1).experiment().setNativeCodeDisabled(true).build());
        ReportManager.start(app);
        InitHelper.initAll();
        new RequestQueueManager.Initializer(app).build();
        RequestQueueManager.init();
        ActivityStackTracker.init(this.application, new StatisticsEnvironment());
        PayUtils2.reportFingerprint();
    }

    /**
     * Submits the network status and initializes the retail order manager the first time; later
     * calls do nothing until onAppCreate resets applicationInited.
     */
    public static void initAppOnce(Application app) {
        if (PatchProxy.isSupport(new Object[]{app}, null, quickRedirect, true, 8381, new Class[]{Application.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{app}, null, quickRedirect, true, 8381, new Class[]{Application.class}, Void.TYPE);
        } else if (!applicationInited) {
            submitNetworkStatus(app);
            ShopCartManager2.getInstance().getRetailOrderManager().init(app);
            applicationInited = true;
        }
    }

    /**
     * Logs the current network type name as the value of the submit_network_status event.
     */
    public static void submitNetworkStatus(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, 8386, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, 8386, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        LogDataUtil.logEventWithValue(20000091, "submit_network_status", "submit", NetworkUtil.getNetworkTypeName());
    }

    /**
     * Queues deletion of url.txt through FileUtils and logs whether it succeeded; exceptions
     * inside the task are swallowed.
     */
    public static void deleteUrlCache() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, 8385, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, 8385, new Class[0], Void.TYPE);
            return;
        }
        CacheCleaner.execute(new CacheCleaner.Task() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 8373, new Class[0], Void.TYPE)) {
                    try {
                        if (FileUtils.deleteFile("url.txt")) {
                            AppLogger.logErrorFormat("fileutil", "删除成功", new Object[0]);
                        } else {
                            AppLogger.logErrorFormat("fileutil", "删除失败", new Object[0]);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 8373, new Class[0], Void.TYPE);
                }
            }
        }, null);
    }

    /**
     * Called from onActivityCreated and initSdkAsync; the sdkInited check makes the later of those
     * calls return without repeating the setup.
     */
    private void initSdks(Application app) {
        if (PatchProxy.isSupport(new Object[]{app}, this, quickRedirect, false, 8379, new Class[]{Application.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{app}, this, quickRedirect, false, 8379, new Class[]{Application.class}, Void.TYPE);
        } else if (!sdkInited) {
            AppLogger.logWarning("waimai_application", "init sdk");
            PerformanceHelper.initPerformance(app);
            // Uses this.application, so onAppCreate must have run before.
            registerTimeReceiver();
            AppInitializer.init();
            HertzModeManager.registerListeners();
            HertzModeManager.registerDebugListener();
            UuidInitializer.initUuid(app);
            registerModelMappings();
            TrafficMonitorV3.startTrafficMonitor(app);
            TrafficMonitorV3.registerNetworkReceiver(app);
            InstallManager.getInstance().checkVersion();
            Db.init(app);
            ImMessageHelper.initIm(app);
            UserBootstrap.init();
            restoreLocation();
            UserBootstrap.initObservers();
            // Covers a user who is already logged in when setup runs; registerLoginListener,
            // called later in this method, reacts to later status changes.
            if (UserController.getInstance().isLoggedIn(app)) {
                ImMessageHelper.handleLoginEvent(new LoginEvent());
            }
            TraceTagStatistics.getInstance().setKeepEmpty(true);
            TraceTagStatistics.getInstance().startTrace(TraceConstants.DEFAULT_TAG);
            StickyRecyclerView.setFactory(new StickyRecyclerView.RecyclerViewFactory() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public RecyclerView createRecyclerView(Context context) {
                    if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, 8403, new Class[]{Context.class}, RecyclerView.class)) {
                        return (RecyclerView) PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, 8403, new Class[]{Context.class}, RecyclerView.class);
                    }
                    return new NovaRecyclerView2(context);
                }
            });
            registerRouteCallback();
            DispatchUriUtils.init(app);
            initNetworkSdk(app);
            registerRouteHandlers();
            // The flag is raised only after the route handlers are registered, so if an earlier
            // step throws it stays false and the next trigger runs the setup again from the start.
            sdkInited = true;
            registerLoginListener();
            ActivityTracker2.getInstance().init(app);
            PlatformSdk.init(this.application, Integer.valueOf("11").intValue());
        }
    }

    /**
     * Initializes WebSdk with the URL whitelist, app config, user service and app info provider,
     * then registers the JS handlers after that init.
     */
    private void initNetworkSdk(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, 8376, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, 8376, new Class[]{Context.class}, Void.TYPE);
        } else {
            WebSdk.init(context, new UrlWhitelist(), new DefaultAppConfig(), new UserServiceImpl(context), "waimai", 11, new WaimaiAppInfoProvider());
            WaimaiJsHandlers.register();
        }
    }

    /**
     * Gives H5JumpManager its theme and success callback name, and a router that opens URLs in
     * KNBDialogWebViewActivity.
     */
    private void registerRouteHandlers() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 8377, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 8377, new Class[0], Void.TYPE);
            return;
        }
        H5JumpManager.getInstance().setJumpConfig(new H5JumpManager.JumpConfig() {
            @Override
            public String getTheme() {
                return "waimai";
            }

            @Override
            public String getSuccCallbackName() {
                return "waimai.passCrawlerVerification";
            }
        });
        H5JumpManager.getInstance().setUrlRouter(new H5JumpManager.UrlRouter() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void route(Context context, String url) {
                if (!PatchProxy.isSupport(new Object[]{context, url}, this, quickRedirect, false, 8374, new Class[]{Context.class, String.class}, Void.TYPE)) {
                    // A null context or an empty URL is ignored.
                    if (context != null && !TextUtils.isEmpty(url)) {
                        KNBDialogWebViewActivity.start(context, url);
                    }
                } else {
                    PatchProxy.accessDispatch(new Object[]{context, url}, this, quickRedirect, false, 8374, new Class[]{Context.class, String.class}, Void.TYPE);
                }
            }
        });
    }

    /**
     * Registers on this.application, so it needs onAppCreate to have run; the receiver is kept in
     * timeReceiver.
     */
    private void registerTimeReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 8380, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 8380, new Class[0], Void.TYPE);
            return;
        }
        this.timeReceiver = new TaskManageReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Both time zone changes and clock changes are delivered to the receiver.
        intentFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
        intentFilter.addAction("android.intent.action.TIME_SET");
        this.application.registerReceiver(this.timeReceiver, intentFilter);
    }

    /**
     * Only when InstallManager reports that an upgrade is needed does it convert stored user info,
     * passing the saved and the current version codes.
     */
    private void restoreLocation() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 8383, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 8383, new Class[0], Void.TYPE);
            return;
        }
        InstallManager installManager = InstallManager.getInstance();
        if (installManager.needsUpgrade()) {
            UserBootstrap.convertOldVersionUserInfo(installManager.getSavedVersionCode(), installManager.getCurrentVersionCode());
        }
    }

    /**
     * Maps each model class to the item class ExposeManager uses for it; ListingItem and
     * SuggestItem share BlockItem. ExposeUploader is set as the listener class after all mappings.
     */
    private void registerModelMappings() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 8387, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 8387, new Class[0], Void.TYPE);
            return;
        }
        ExposeManager.registerClassMapping(Poi.class, PoiAdItem.class);
        ExposeManager.registerClassMapping(ListItem.class, TimestampTrackItem.class);
        ExposeManager.registerClassMapping(SearchResultItem.class, SearchResultTrackItem.class);
        ExposeManager.registerClassMapping(PoiLabel.class, TimedContentItem.class);
        ExposeManager.registerClassMapping(GoodsSpu.class, GoodsSpuTrackItem.class);
        ExposeManager.registerClassMapping(FeedData.OptimizationBlock.OptimizationPoi.class, ReasonedPoiItem.class);
        ExposeManager.registerClassMapping(FeedData.SpecialtyBlock.SpecialtyItem.class, IdTrackItem.class);
        ExposeManager.registerClassMapping(ActivityItem.class, SubBlockItem.class);
        ExposeManager.registerClassMapping(FeedData.ActivityBlock.ActivityItem.class, AdOrPoiItem.class);
        ExposeManager.registerClassMapping(ShopInfo.class, ShoppingMallTrackItem.class);
        ExposeManager.registerClassMapping(AdInfo.class, AdReportRecord.class);
        ExposeManager.registerClassMapping(PopupInfo.class, BlockActivityItem.class);
        ExposeManager.registerClassMapping(NavigateItem.class, NavigateCodeItem.class);
        ExposeManager.registerClassMapping(ListingItem.class, BlockItem.class);
        ExposeManager.registerClassMapping(SuggestItem.class, BlockItem.class);
        ExposeManager.registerClassMapping(ViewKeywordInfo.class, ViewKeywordItem.class);
        ExposeManager.registerClassMapping(HotWordItem.class, StidsTrackItem.class);
        ExposeManager.setListenerClass(ExposeUploader.class);
    }

    /**
     * Delegates the resume report to AppInfo; called only from notifyForeground.
     */
    private static void reportAppResume() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, 8396, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, 8396, new Class[0], Void.TYPE);
        } else {
            AppInfo.onAppResume();
        }
    }

    /**
     * Delegates the stop report to AppInfo; called only from onTrimMemory after a stop.
     */
    private static void reportAppStop() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, 8397, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, 8397, new Class[0], Void.TYPE);
        } else {
            AppInfo.onAppStop();
        }
    }

    /**
     * Registers RouteRegistry's foreground listener with a RouteCallback that adds no overrides.
     */
    private void registerRouteCallback() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 8399, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 8399, new Class[0], Void.TYPE);
        } else {
            RouteRegistry.register(RouteRegistry.getForegroundListener(), new RouteCallback() {
            });
        }
    }

    /**
     * Adds a UserController observer; only onLoginStatusChanged has a body, onLoginChanged does
     * nothing.
     */
    private void registerLoginListener() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 8400, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 8400, new Class[0], Void.TYPE);
        } else {
            UserController.getInstance().addObserver(new LoginObserver() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onLoginChanged(LoginChangeType type) {
                }

                @Override
                public void onLoginStatusChanged(LoginStatus status) {
                    if (PatchProxy.isSupport(new Object[]{status}, this, quickRedirect, false, 8402, new Class[]{LoginStatus.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{status}, this, quickRedirect, false, 8402, new Class[]{LoginStatus.class}, Void.TYPE);
                        return;
                    }
                    // On LOGIN the IM side gets a login event and the cart is uploaded; on LOGOUT
                    // the IM session is cleared and the uid is set to 0; other statuses change
                    // nothing.
                    if (status == LoginStatus.LOGIN) {
                        ImMessageHelper.handleLoginEvent(new LoginEvent());
                        ShopCartManager3.getInstance().uploadCart();
                    }
                    if (status == LoginStatus.LOGOUT) {
                        ImMessageHelper.clearSession();
                        AppInfo.setUid(0L);
                    }
                }
            });
        }
    }

    /**
     * Runs initSdks with the stored Application, so onAppCreate must come first; it does nothing
     * if setup already finished.
     */
    public void initSdkAsync() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 8378, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 8378, new Class[0], Void.TYPE);
        } else {
            initSdks(this.application);
        }
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{activity, savedInstanceState}, this, quickRedirect, false, 8390, new Class[]{Activity.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, savedInstanceState}, this, quickRedirect, false, 8390, new Class[]{Activity.class, Bundle.class}, Void.TYPE);
            return;
        }
        // SDK setup is only triggered by activities that hold the required permissions.
        if (PermissionHelper.hasPermissions(activity)) {
            initSdks(this.application);
        }
        // Only activities outside these two base classes are reported to AppInfo here.
        if (!(activity instanceof BaseActivity) && !(activity instanceof BaseActionBarActivity)) {
            AppInfo.onActivityCreate(activity.getClass());
        }
        inBackground = false;
        lastLifecycleState = "Create";
        AppLogger.logErrorFormat("activitylifecycle", "[onActivityCreated] activity: " + activity.getLocalClassName(), new Object[0]);
    }

    public void onActivityStarted(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, quickRedirect, false, 8391, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, quickRedirect, false, 8391, new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        // Same rule as in onActivityCreated: only activities outside the two base classes are
        // reported to AppInfo.
        if (!(activity instanceof BaseActivity) && !(activity instanceof BaseActionBarActivity)) {
            AppInfo.onActivityStart(activity.getClass());
        }
        MtAnalyzer.getInstance().onStart(activity);
        lastLifecycleState = "Start";
        AppLogger.logErrorFormat("activitylifecycle", "[onActivityStarted] activity: " + activity.getLocalClassName(), new Object[0]);
    }

    public void onActivityResumed(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, quickRedirect, false, 8392, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, quickRedirect, false, 8392, new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        lastLifecycleState = "Resume";
        AppLogger.logErrorFormat("activitylifecycle", "[onActivityResumed] activity: " + activity.getLocalClassName(), new Object[0]);
        // Undoes the push status change made by onActivityStopped when the app was last stopped
        // off the foreground.
        if (this.wasStoppedInBackground) {
            this.wasStoppedInBackground = false;
            RequestQueueManager.updateSharkPushStatus(false);
        }
        // Stays null between a pause and the next resume, since onActivityPaused clears it.
        AppApplication.currentActivity = activity;
    }

    public void onActivityPaused(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, quickRedirect, false, 8393, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, quickRedirect, false, 8393, new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        lastLifecycleState = "Pause";
        AppLogger.logErrorFormat("activitylifecycle", "[onActivityPaused] activity: " + activity.getLocalClassName(), new Object[0]);
        AppApplication.currentActivity = null;
    }

    public void onActivityStopped(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, quickRedirect, false, 8394, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, quickRedirect, false, 8394, new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        lastLifecycleState = "Stop";
        AppLogger.logErrorFormat("activitylifecycle", "[onActivityStopped] activity: " + activity.getLocalClassName(), new Object[0]);
        MtAnalyzer.getInstance().onStop(activity);
        // The background work runs only when AppInfo finds no foreground app, not on a stop that
        // another activity of the app replaces.
        if (!AppInfo.isAppOnForeground(this.application.getApplicationContext())) {
            this.wasStoppedInBackground = true;
            RequestQueueManager.updateSharkPushStatus(true);
            // The cart is synced with a callback that does nothing on ready.
            ShopCartManager3.getInstance().syncThen(new ShopCartManager3.Callback2() {
                @Override
                public void onReady() {
                }
            });
            WeatherStatusHolder.getInstance().clearWeatherStatus();
        }
        // The chat dialog is dismissed on each stop, whether or not the app went to the
        // background.
        ChatNotifier.dismissCurrentDialog();
    }

    /**
     * Nothing is saved here; the method exists to satisfy the callback interface.
     */
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityDestroyed(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, quickRedirect, false, 8395, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, quickRedirect, false, 8395, new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        // Clears the background flag like onActivityCreated, so a destroy between a trim and
        // notifyForeground makes that call do nothing.
        inBackground = false;
        lastLifecycleState = "Destroy";
        AppLogger.logErrorFormat("activitylifecycle", "[onActivityDestroyed] activity: " + activity.getLocalClassName(), new Object[0]);
    }

    /**
     * Not part of ActivityLifecycleCallbacks, so it runs only when another class passes the trim
     * level on. Example: the last activity stops, lastLifecycleState is "Stop", and a trim at any
     * level sets inBackground and reports AppInfo.onAppStop; if an activity resumed first, the
     * state is "Resume" and only the log and traffic call run.
     */
    public void onTrimMemory(int level) {
        if (PatchProxy.isSupport(new Object[]{new Integer(level)}, this, quickRedirect, false, 8398, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(level)}, this, quickRedirect, false, 8398, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        AppLogger.logErrorFormat("activitylifecycle", "[onTrimMemory] ..." + level, new Object[0]);
        // Called for each trim level, even when the state check below fails.
        TrafficMonitorV3.onEnterBackground(AppApplication.instance);
        if (lastLifecycleState.equals("Stop")) {
            inBackground = true;
            reportAppStop();
        }
    }
}
