/*
 * Runs the launch screen: it either forwards a deep-link intent or shows a cached ad or a splash,
 * then opens MainActivity or simply closes. onCreate requests permissions with a callback object;
 * appendLocationToIntent binds views, starts background setup and chooses between the deep-link
 * path (a task posted after 500 ms) and getPageName, which picks an ad, a delayed ad fetch or the
 * splash. Handler message 1, which showSplash sends when no splash is stored, is turned by
 * handleMessage into navigateAway or a plain finish. The hasNavigated flag makes navigateAway open
 * the main page only once, even when both skipAD and message 1 reach it. Each non-accessor method
 * first hands the call to PatchProxy.accessDispatch when PatchProxy.isSupport reports a redirect
 * for that method's id, and skips its own body.
 */
package com.sankuai.meituan.takeoutnew.ui.page.boot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.android.common.locate.reporter.LocationInfoReporter;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.meituan.takeoutnew.base.BaseActivity;
import com.sankuai.meituan.takeoutnew.log.LogDataUtil;
import com.sankuai.meituan.takeoutnew.model.AppInfo;
import com.sankuai.meituan.takeoutnew.model.Splash;
import com.sankuai.meituan.takeoutnew.model.WelcomeAd;
import com.sankuai.meituan.takeoutnew.ui.page.main.MainActivity;

import unnamed.CacheCleaner;
import unnamed.AppLogger;
import unnamed.ConfigRequest;
import unnamed.DispatchUriUtils;
import unnamed.EventAction;
import unnamed.EventTracker;
import unnamed.IntentExtras;
import unnamed.LocationManager;
import unnamed.LocationStore;
import unnamed.LocationUtil;
import unnamed.NetworkUtil;
import unnamed.PermissionHelper;
import unnamed.RequestQueueManager;
import unnamed.ShopCartManager3;
import unnamed.SplashLoader;
import unnamed.StartupHelper;
import unnamed.TakeoutPrefs;
import unnamed.TraceTagStatistics;
import unnamed.TrackEvent;
import unnamed.UserController;
import unnamed.WelcomeAdController;

public class WelcomeActivity extends BaseActivity implements Handler.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Ad countdown length in milliseconds; showAd divides it by 1000 for the label, so the default
     * 3000 shows "3". access$2500 is the only shown code that changes it.
     */
    private int delayTime = 3000;
    /**
     * Set by the first navigateAway call so that later calls do nothing and MainActivity is
     * started once.
     */
    private boolean hasNavigated = false;
    /**
     * Built with this activity as its callback, so messages go to handleMessage and posted
     * Runnables run on the thread that created the activity.
     */
    private Handler handler = new Handler(this);
    @Bind(R.id.img_adver)
    protected ImageView mImageAdver;
    /**
     * Fades from the window's old background to the ad bitmap; stays null if buildTransition
     * fails, and showAd then leaves the ad image hidden.
     */
    private TransitionDrawable transitionDrawable = null;
    @Bind(R.id.tv_remain_time)
    protected TextView mAdRemainTimeTextView;
    @Bind(R.id.ll_skip)
    protected View mAdSkipView;
    /**
     * Set in onDestroy; onPostResume checks it to finish an instance that has already been
     * destroyed.
     */
    private boolean destroyed;

    private LocationManager adManager = LocationManager.getInstance();

    /**
     * Read from the "mIsGotoMainPage" extra, defaulting to true; when false, message 1 just closes
     * this screen instead of opening MainActivity.
     */
    private boolean gotoMainPage = true;

    /**
     * Set true in onCreate and false in onDestroy or through access$3100; onStop finishes the
     * activity when it is false.
     */
    private boolean isActive;

    /**
     * Writes delayTime and returns the same value, so a caller can use the assignment as an
     * expression.
     */
    static /* synthetic */ int access$2500(WelcomeActivity welcomeActivity, int delayTime) {
        welcomeActivity.delayTime = delayTime;
        return delayTime;
    }

    /**
     * Null activity is ignored. The (0, 0) transition replaces the default window animation with
     * none, so the welcome screen appears without animation.
     */
    public static void launch(Activity activity, boolean isGotoMainPage) {
        if (PatchProxy.isSupport(new Object[]{activity, new Byte(isGotoMainPage ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 13336, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Byte(isGotoMainPage ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 13336, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE);
        } else if (activity != null) {
            Intent intent = new Intent(activity, WelcomeActivity.class);
            intent.putExtra("mIsGotoMainPage", isGotoMainPage);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
        }
    }

    private void appendLocationToIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 13341, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 13341, new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        // Default true means a plain launch without the extra goes on to MainActivity.
        this.gotoMainPage = getIntent().getBooleanExtra("mIsGotoMainPage", true);
        // Views must be bound before getPageName or showAd touch mImageAdver and the countdown
        // text.
        ButterKnife.bind(this);
        initSdk();
        boolean schemeJump = isSchemeJump(intent);
        Object[] logArgs = new Object[]{Boolean.valueOf(schemeJump)};
        AppLogger.logErrorFormat("DispatchUri", "WelcomeActivity schemeJumpMode = %s", logArgs);
        if (schemeJump) {
            // The deep-link case skips ads entirely; the 500 ms delay gives the queued startup
            // work a head start before the task holding the intent runs.
            this.handler.postDelayed(new WelcomeActivity$3(this, intent), 500);
        } else {
            getPageName();
        }
    }

    private void buildTransition(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, 13347, new Class[]{Bitmap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, 13347, new Class[]{Bitmap.class}, Void.TYPE);
            return;
        }
        try {
            // Layer 0 is the current decor background and layer 1 the ad, so startTransition
            // cross-fades from the launch look to the ad. Any exception is logged, and
            // transitionDrawable keeps its earlier value.
            this.transitionDrawable = new TransitionDrawable(new Drawable[]{getWindow().getDecorView().getBackground(), new BitmapDrawable(getResources(), bitmap)});
        } catch (Exception e) {
            AppLogger.logWarning(getClass().getSimpleName(), e.getMessage());
        }
    }

    static /* synthetic */ void access$2600(WelcomeActivity welcomeActivity) {
        welcomeActivity.initOnResume();
    }

    static /* synthetic */ void access$2700(WelcomeActivity welcomeActivity, Intent intent) {
        welcomeActivity.appendLocationToIntent(intent);
    }

    static /* synthetic */ void access$2800(WelcomeActivity welcomeActivity, Bitmap bitmap) {
        welcomeActivity.buildTransition(bitmap);
    }

    static /* synthetic */ void access$2900(WelcomeActivity welcomeActivity, WelcomeAdController welcomeAdController) {
        welcomeActivity.showSplash(welcomeAdController);
    }

    static /* synthetic */ void access$3000(WelcomeActivity welcomeActivity, WelcomeAdController welcomeAdController, WelcomeAd welcomeAd) {
        welcomeActivity.showAd(welcomeAdController, welcomeAd);
    }

    private void showSplash(WelcomeAdController welcomeAdController) {
        if (PatchProxy.isSupport(new Object[]{welcomeAdController}, this, changeQuickRedirect, false, 13345, new Class[]{WelcomeAdController.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{welcomeAdController}, this, changeQuickRedirect, false, 13345, new Class[]{WelcomeAdController.class}, Void.TYPE);
            return;
        }
        // reportPending runs on both branches below, whether or not a splash was found.
        SplashLoader splashLoader = new SplashLoader(this);
        Splash splash = splashLoader.getSplash();
        if (splash != null) {
            // A stored splash is handled by a task run through CacheCleaner under this instance's
            // key; without one, message 1 is sent at once and handleMessage leaves the screen with
            // no delay.
            CacheCleaner.execute(new WelcomeActivity$5(this, splashLoader, splash), this.instanceKey);
        } else {
            this.handler.sendEmptyMessage(1);
        }
        welcomeAdController.reportPending();
    }

    private void showAd(WelcomeAdController welcomeAdController, WelcomeAd welcomeAd) {
        if (PatchProxy.isSupport(new Object[]{welcomeAdController, welcomeAd}, this, changeQuickRedirect, false, 13346, new Class[]{WelcomeAdController.class, WelcomeAd.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{welcomeAdController, welcomeAd}, this, changeQuickRedirect, false, 13346, new Class[]{WelcomeAdController.class, WelcomeAd.class}, Void.TYPE);
            return;
        }
        // The fade and the image are shown only if a TransitionDrawable could be built; the
        // countdown, the delayed task, the exposure record and the view event run either way.
        buildTransition(welcomeAd.bitmap);
        if (this.transitionDrawable != null) {
            getWindow().getDecorView().setBackgroundDrawable(this.transitionDrawable);
            // 250 ms fade; the task posted below uses the same 250 ms, so it starts when the fade
            // ends.
            this.transitionDrawable.startTransition(250);
            this.mImageAdver.setVisibility(View.VISIBLE);
        }
        this.mAdRemainTimeTextView.setText(String.valueOf(this.delayTime / 1000));
        this.handler.postDelayed(new WelcomeActivity$6(this), 250);
        welcomeAdController.recordExposure(welcomeAd);
        EventTracker.mgeViewEvent("b_JGtN3").send();
    }

    private void navigateAway(boolean animate) {
        if (PatchProxy.isSupport(new Object[]{new Byte(animate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13358, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(animate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13358, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (!this.hasNavigated) {
            this.hasNavigated = true;
            TrackEvent newBuilder = TraceTagStatistics.getInstance().newBuilder();
            // With no pending trace builder, or one whose action is empty, a fresh "p_welcome"
            // trace is started; otherwise the existing builder is reused. Both branches set the
            // target URL to "p_homepage" and register the same three tags.
            if (newBuilder == null || TextUtils.isEmpty(newBuilder.getAction())) {
                TraceTagStatistics.getInstance().startTrace("p_welcome").setPageName("b_welcome").setGroup(EventAction.CLICK.getAction()).setUrl("p_homepage").registerTag("/poi/homepage", "p_homepage").registerTag("/home/head", "p_homepage").registerTag("/home/rcmdboard", "p_homepage");
            } else {
                TraceTagStatistics.getInstance().setTraceBuilder(newBuilder).setUrl("p_homepage").registerTag("/poi/homepage", "p_homepage").registerTag("/home/head", "p_homepage").registerTag("/home/rcmdboard", "p_homepage");
            }
            gotoMainPage(animate);
            // finish() runs after startActivity, so the welcome screen is removed from the back
            // stack behind MainActivity.
            finish();
        }
    }

    static /* synthetic */ boolean access$3100(WelcomeActivity welcomeActivity, boolean active) {
        welcomeActivity.isActive = active;
        return active;
    }

    static /* synthetic */ TransitionDrawable access$3200(WelcomeActivity welcomeActivity) {
        return welcomeActivity.transitionDrawable;
    }

    static /* synthetic */ void access$3300(WelcomeActivity welcomeActivity, Intent intent) {
        welcomeActivity.dispatchScheme(intent);
    }

    private void gotoMainPage(boolean animate) {
        if (PatchProxy.isSupport(new Object[]{new Byte(animate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13359, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(animate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13359, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        if (animate) {
            // The custom enter and exit animations are used only for the timed path (handleMessage
            // passes true); skipAD passes false and keeps the default transition.
            overridePendingTransition(2130968609, 2130968610);
        }
        // Both encrypt print infos are reset on every trip to MainActivity from here, animated or
        // not.
        AppInfo.resetMTEncryptPrintInfo();
        AppInfo.resetWMEncryptPrintInfo();
    }

    private boolean isSchemeJump(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 13342, new Class[]{Intent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 13342, new Class[]{Intent.class}, Boolean.TYPE)).booleanValue();
        } else if (DispatchUriUtils.isDispatchIntent(intent) && !isWelcomeScheme(intent)) {
            return true;
        } else {
            return false;
        }
    }

    static /* synthetic */ Handler access$3400(WelcomeActivity welcomeActivity) {
        return welcomeActivity.handler;
    }

    private void getPageName() {
        int fetchDelay = -1;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13344, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13344, new Class[0], Void.TYPE);
            return;
        }
        // The ad image stays hidden until showAd has a transition to show.
        this.mImageAdver.setVisibility(View.GONE);
        String networkTypeName = NetworkUtil.getNetworkTypeName();
        // fetchDelay stays -1 for any other network name, which forces the splash branch below;
        // WiFi, 3G and 4G all give 1000 ms.
        if ("WiFi".equals(networkTypeName)) {
            fetchDelay = 1000;
        } else if ("3G".equals(networkTypeName) || "4G".equals(networkTypeName)) {
            fetchDelay = 1000;
        }
        WelcomeAdController welcomeAdController = new WelcomeAdController(getApplication());
        WelcomeAd welcomeAd = welcomeAdController.selectAd();
        // Order of choice: an ad already selectable is shown at once; otherwise, with no valid ad
        // or no fast network, the splash is shown; only with a valid ad and fetchDelay > 0 are ads
        // preloaded and the choice is retried by a task posted 1000 ms later.
        if (welcomeAd != null) {
            showAd(welcomeAdController, welcomeAd);
        } else if (!welcomeAdController.hasValidAd() || fetchDelay <= 0) {
            showSplash(welcomeAdController);
        } else {
            welcomeAdController.preloadAds();
            this.handler.postDelayed(new WelcomeActivity$4(this, welcomeAdController), (long) fetchDelay);
        }
    }

    private boolean isWelcomeScheme(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 13343, new Class[]{Intent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 13343, new Class[]{Intent.class}, Boolean.TYPE)).booleanValue();
        }
        // Only reached from isSchemeJump after DispatchUriUtils.isDispatchIntent accepted the
        // intent; the path is compared exactly, case-sensitive, with the welcome path string
        // resource.
        String path = intent.getData().getPath();
        if (this.context.getString(R.string.scheme_path_welcome).equals(path)) {
            return true;
        }
        return false;
    }

    static /* synthetic */ int access$3500(WelcomeActivity welcomeActivity) {
        return welcomeActivity.delayTime;
    }

    private void initSdk() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13348, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13348, new Class[0], Void.TYPE);
            return;
        }
        // The startup work in WelcomeActivity$7 runs through CacheCleaner under instanceKey rather
        // than inline in this method.
        CacheCleaner.execute(new WelcomeActivity$7(this), this.instanceKey);
    }

    private void dispatchScheme(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 13364, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 13364, new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        try {
            Uri data = intent.getData();
            // The "from" value defaults to 1 when the extra is absent and is passed unchanged to
            // SchemeDispatchActivity.buildIntent.
            int intExtra = IntentExtras.getIntExtra(intent, "com.sankuai.waimai.ceres.uri.from", 1);
            AppLogger.logErrorFormat("DispatchUri", "WelcomeActivity from = %d, uri = %s", new Object[]{Integer.valueOf(intExtra), data});
            String path = data.getPath();
            // These pages are opened on their own; any other target gets the main page beneath it.
            boolean openDirectly = this.context.getString(R.string.scheme_path_pois).equals(path) || this.context.getString(R.string.scheme_path_orders).equals(path) || this.context.getString(R.string.scheme_path_mine).equals(path);
            if (openDirectly) {
                Intent dispatchIntent = SchemeDispatchActivity.buildIntent(this.context, data, intExtra);
                this.context.startActivity(dispatchIntent);
            } else {
                Intent mainIntent = new Intent(this.context, MainActivity.class);
                Intent dispatchIntent = SchemeDispatchActivity.buildIntent(this.context, data, intExtra);
                // startActivities puts MainActivity underneath the target page, so leaving that
                // page returns to the main page instead of closing the app.
                this.context.startActivities(new Intent[]{mainIntent, dispatchIntent});
            }
            // Both branches finish this screen; the same animation id is passed as enter and exit.
            finish();
            overridePendingTransition(2130968671, 2130968671);
        } catch (Exception e) {
        }
    }

    private void initLocation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13349, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13349, new Class[0], Void.TYPE);
            return;
        }
        // Logging in the locate library is switched off before its report alarm starts.
        LogUtils.setLogEnabled(false);
        LocationInfoReporter.startReportAlarm(this);
        // post() queues WelcomeActivity$8 behind work already on the handler's queue instead of
        // running it inside this call.
        this.handler.post(new WelcomeActivity$8(this));
    }

    static /* synthetic */ void access$3600(WelcomeActivity welcomeActivity) {
        welcomeActivity.initLocation();
    }

    static /* synthetic */ LocationManager access$3700(WelcomeActivity welcomeActivity) {
        return welcomeActivity.adManager;
    }

    private void initOnResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13353, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13353, new Class[0], Void.TYPE);
            return;
        }
        // Runs on every resume that has permissions; cart upload is only attempted for a logged-in
        // user, and services start either way.
        CacheCleaner.execute(new WelcomeActivity$9(this), this.instanceKey);
        if (UserController.getInstance().isLoggedIn(this)) {
            ShopCartManager3.getInstance().uploadCart();
        }
        StartupHelper.startServices(this);
    }

    private void initDeviceInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13354, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13354, new Class[0], Void.TYPE);
            return;
        }
        // The second argument to initDevice is always true from this screen.
        StartupHelper.initDevice(this, true);
    }

    static /* synthetic */ void access$3800(WelcomeActivity welcomeActivity) {
        welcomeActivity.initDeviceInfo();
    }

    private void logNewUser() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13355, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13355, new Class[0], Void.TYPE);
        } else if (((Boolean) TakeoutPrefs.getValue(this, "w_newuser", Boolean.class, Boolean.valueOf(true))).booleanValue()) {
            LogDataUtil.logEvent(20000001, "click_apk", "click");
            TakeoutPrefs.putValue(this, "w_newuser", Boolean.valueOf(false));
        }
    }

    static /* synthetic */ void access$3900(WelcomeActivity welcomeActivity) {
        welcomeActivity.reportLocation();
    }

    private void reportLocation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13356, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13356, new Class[0], Void.TYPE);
            return;
        }
        long latitude;
        long longitude = 0;
        double[] userCoords = LocationUtil.getUserCoords(AppApplication.instance);
        if (userCoords != null) {
            // Degrees are scaled by 1,000,000 and truncated to whole units: 31.5 becomes 31500000.
            // Missing coordinates store 0 and 0.
            latitude = (long) (userCoords[0] * 1000000.0d);
            longitude = (long) (userCoords[1] * 1000000.0d);
        } else {
            latitude = 0;
        }
        LocationStore.saveLocation(latitude, longitude);
    }

    static /* synthetic */ void access$4000(WelcomeActivity welcomeActivity) {
        welcomeActivity.fetchConfig();
    }

    static /* synthetic */ Context access$4100(WelcomeActivity welcomeActivity) {
        return welcomeActivity.context;
    }

    private void fetchConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13357, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13357, new Class[0], Void.TYPE);
            return;
        }
        // ConfigRequest gets the fixed arguments "1" and "0" plus two callback objects and is
        // queued under instanceKey, so its lifetime is tied to this instance.
        RequestQueueManager.addRequest(new ConfigRequest("1", "0", new WelcomeActivity$10(this), new WelcomeActivity$2(this)), this.instanceKey);
    }

    private void logAppStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13362, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13362, new Class[0], Void.TYPE);
            return;
        }
        // "default" is written first and overwritten with "push" only for an intent
        // DispatchUriUtils.isCeresIntent accepts, so a stale "push" from an earlier launch never
        // remains.
        TakeoutPrefs.putString3(this.context, "order_source", "default");
        if (DispatchUriUtils.isCeresIntent(getIntent())) {
            LogDataUtil.logEvent(20010004, "click_push_groups", "click");
            TakeoutPrefs.putString3(this.context, "order_source", "push");
        }
        // Called from onStop, so "app_start" is logged each time this screen stops, not once per
        // process.
        LogDataUtil.logEvent(20000013, "app_start", "action");
        logNewUser();
    }

    /** Checks the APK signature against the known release certificates. */
    private boolean verifySignature() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13365, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13365, new Class[0], Boolean.TYPE)).booleanValue();
        }
        try {
            // Flag 64 is PackageManager.GET_SIGNATURES, which fills the signatures array of the
            // returned PackageInfo.
            Signature[] signatures = getPackageManager().getPackageInfo(getPackageName(), 64).signatures;
            // No signatures at all counts as a failed check and returns false.
            if (signatures == null || signatures.length == 0) {
                return false;
            }
            int length = signatures.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    return false;
                }
                // Each certificate is reduced to Integer.toHexString of the hash of its char
                // string, which for a negative hash gives the full 8-digit two's-complement form,
                // with no leading zeros otherwise.
                String hexString = Integer.toHexString(signatures[i].toCharsString().hashCode());
                // A match with either stored value passes, compared ignoring case; the loop
                // returns false only after every signature has failed both comparisons.
                if ("5b9911f".equalsIgnoreCase(hexString)) {
                    return true;
                }
                if ("b05f7b38".equalsIgnoreCase(hexString)) {
                    return true;
                }
                i++;
            }
        } catch (Exception e) {
            // Any exception while reading package info makes the check pass rather than fail.
            return true;
        }
    }

    public boolean handleMessage(Message message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 13339, new Class[]{Message.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 13339, new Class[]{Message.class}, Boolean.TYPE)).booleanValue();
        }
        // Only what == 1 is acted on; every message, known or not, is reported as handled by
        // returning true.
        switch (message.what) {
            case 1:
                if (this.gotoMainPage) {
                    navigateAway(true);
                    break;
                } else {
                    finish();
                    // With gotoMainPage false, this screen just closes with no animation and does
                    // not touch hasNavigated or the trace builder.
                    overridePendingTransition(0, 0);
                    break;
                }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        boolean broughtToFront;
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 13340, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 13340, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Both flags are set before super.onCreate, so they already hold for code run during
        // base-class creation.
        AppApplication.setBackgroundState(false);
        AppApplication.welcomeShown = true;
        super.onCreate(bundle);
        Intent intent = getIntent();
        AppLogger.logErrorFormat("DispatchUri", "WelcomeActivity onCreate, intent = %s", new Object[]{intent});
        try {
            // FLAG_ACTIVITY_BROUGHT_TO_FRONT: the app is already running, so leave at once
            if ((getIntent().getFlags() & 4194304) != 0) {
                broughtToFront = true;
            } else {
                broughtToFront = false;
            }
            if (broughtToFront) {
                finish();
                return;
            }
        } catch (Throwable e) {
            AppLogger.logWarning("error", e.getMessage());
        }
        // A missing layout resource gets one retry; if the second attempt throws too, the first
        // error's message is logged and the activity finishes without requesting permissions.
        try {
            setContentView(R.layout.takeout_activity_welcome);
        } catch (Resources.NotFoundException notFound) {
            try {
                setContentView(R.layout.takeout_activity_welcome);
            } catch (Exception e) {
                AppLogger.logWarning(getClass().getSimpleName(), notFound.getMessage());
                finish();
                return;
            }
        }
        // Request code 10001 asks for the PermissionHelper.PERMISSIONS list, and the callback
        // object receives the original launch intent.
        requestPermissionsWithCallback(10001, PermissionHelper.PERMISSIONS, new WelcomeActivity$1(this, intent));
        this.isActive = true;
        // The signature check runs after the permission request has been issued; if it fails, the
        // whole process is killed rather than only this activity.
        if (!verifySignature()) {
            Process.killProcess(Process.myPid());
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13361, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13361, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        this.destroyed = true;
        // Clearing the window background and transitionDrawable drops references to the ad bitmap
        // once the screen is gone.
        getWindow().getDecorView().setBackgroundDrawable(null);
        this.transitionDrawable = null;
        this.isActive = false;
    }

    @Override
    public void onPostResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13363, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13363, new Class[0], Void.TYPE);
            return;
        }
        super.onPostResume();
        // An instance already finishing or destroyed calls finish() again here.
        if (isFinishing() || this.destroyed) {
            finish();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13352, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13352, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Without the permissions, resume-time setup is skipped here; the permission callback
        // object passed in onCreate receives the result.
        if (PermissionHelper.hasPermissions(this)) {
            initOnResume();
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13351, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13351, new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13360, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13360, new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        // logAppStart runs on every stop, whether or not the activity finishes.
        logAppStart();
        // isActive is cleared by onDestroy or through access$3100; a stop in that state closes the
        // screen instead of leaving it in the back stack.
        if (!this.isActive) {
            finish();
        }
    }

    @OnClick(2131625009)
    public void skipAD() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13350, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13350, new Class[0], Void.TYPE);
            return;
        }
        // Passes false, so gotoMainPage skips the custom animation; if the countdown has already
        // navigated, hasNavigated makes this a no-op.
        navigateAway(false);
    }
}
