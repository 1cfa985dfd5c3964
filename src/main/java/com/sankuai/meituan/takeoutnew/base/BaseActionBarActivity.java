/*
 * Base screen for the app's activities. It hooks each lifecycle step into page timing
 * (HertzManager), visit bookkeeping (AppInfo, AppApplication) and the ErrorNotifier broadcast, and
 * it can stack an ActionBarView above whatever content a subclass sets. onCreate fills context,
 * activity and a per-instance activityTag, runs the subclass's initViews, and appends the current
 * location to the launching intent's data URI; when permissions are missing it restarts the
 * process. onStop and onStart share shouldRefresh and AppApplication's background time to detect a
 * return from the background. Most methods first offer their call to PatchProxy and run their own
 * body only when it declines.
 */
package com.sankuai.meituan.takeoutnew.base;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.log.LogDataUtil;
import com.sankuai.meituan.takeoutnew.model.AppInfo;
import com.sankuai.meituan.takeoutnew.ui.page.boot.WelcomeActivity;
import com.sankuai.meituan.takeoutnew.widget.view.ActionBarView;

import org.json.JSONObject;

import unnamed.ActivityStackTracker;
import unnamed.TraceTagStatistics;
import unnamed.HertzManager;
import unnamed.ListResultCallback;
import unnamed.PermissionHelper;
import unnamed.ErrorNotifier;
import unnamed.ErrorListener;
import unnamed.LocationUtil;
import unnamed.PageStateManager;
import unnamed.LogWriter;
import unnamed.AppInitializer;
import unnamed.RequestQueueManager;
import unnamed.H5JumpManager;
import unnamed.RefreshObservable;
import unnamed.AppLogger;
import unnamed.CacheCleaner;
import unnamed.ToastUtils;
import unnamed.DialogUtils;
import unnamed.AppCleaner;

/**
 * Implements ErrorListener so ErrorNotifier can deliver onError, onWarning, onNotice and
 * onSuccess; the activity is registered only between onStart and onStop.
 */
public abstract class BaseActionBarActivity extends FragmentActivity implements ErrorListener {
    /**
     * Static for the whole class and passed to every PatchProxy.isSupport call below; a method's
     * own body runs only when isSupport returns false.
     */
    public static ChangeQuickRedirect quickRedirect;
    public Activity activity;
    /**
     * Set in onCreate to the simple class name followed by the creation time in milliseconds, e.g.
     * class Foo created at 123 ms gives "Foo123"; it keys the requests and cache entries that
     * onDestroy clears for this instance.
     */
    public String activityTag;
    public Context context;
    /**
     * Must be set, for example through setActionBarEnabled, before setContentView runs, because
     * setContentView reads it to decide whether to build actionBarView.
     */
    protected boolean actionBarEnabled = false;
    /**
     * At most one loading dialog is tracked: showLoadingDialog dismisses the previous one before
     * replacing it, and onDestroy dismisses and clears it.
     */
    protected Dialog loadingDialog = null;
    /**
     * Starts true so the first onStart skips the return-from-background block; onStop sets it
     * false only when AppInfo reports the app is no longer in the foreground.
     */
    protected boolean shouldRefresh = true;
    /**
     * Null unless setContentView ran with actionBarEnabled true; each such call replaces it with a
     * new instance.
     */
    private ActionBarView actionBarView;

    /**
     * Adds latitude and longitude query parameters to the intent's data URI, starting from an
     * empty builder when the intent has no data; a null intent is left alone.
     */
    private void appendLocationToIntent(Intent intent) {
        long latitudeE6 = 0;
        if (PatchProxy.isSupport(new Object[]{intent}, this, quickRedirect, false, 8279, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, quickRedirect, false, 8279, new Class[]{Intent.class}, Void.TYPE);
        } else if (intent != null) {
            Uri data = intent.getData();
            Uri.Builder buildUpon = data == null ? new Uri.Builder() : data.buildUpon();
            double[] locationCoords = LocationUtil.getLocationCoords(this.context);
            long longitudeE6;
            // Coordinates are passed on as micro-degrees
            if (locationCoords != null) {
                double latitude = locationCoords[0];
                double longitude = locationCoords[1];
                // The cast truncates toward zero: latitude 31.5 gives 31500000 and -12.25 gives
                // -12250000.
                latitudeE6 = (long) (latitude * 1000000.0d);
                longitudeE6 = (long) (1000000.0d * longitude);
            } else {
                // Without a location both values stay 0, so the URI still gets latitude=0 and
                // longitude=0.
                longitudeE6 = latitudeE6;
            }
            // Appending does not replace, so a URI that already has a latitude parameter ends up
            // with two.
            buildUpon.appendQueryParameter("latitude", String.valueOf(latitudeE6)).appendQueryParameter("longitude", String.valueOf(longitudeE6));
            intent.setData(buildUpon.build());
        }
    }

    /**
     * Key handed to HertzManager in onCreate, onDestroy and every setContentView overload, so all
     * of them report under the same runtime subclass name.
     */
    private String getClassSimpleName() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 8283, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 8283, new Class[0], String.class) : getClass().getSimpleName();
    }

    /**
     * Returns the TextView that actionBarView.addButton creates; it needs setContentView to have
     * built the action bar first, since actionBarView is used here without the null check that
     * setActionBarTitle has.
     */
    public TextView addActionButton(int textResId, int iconResId, View.OnClickListener onClickListener) {
        return (PatchProxy.isSupport(new Object[]{new Integer(textResId), new Integer(iconResId), onClickListener}, this, quickRedirect, false, 8291, new Class[]{Integer.TYPE, Integer.TYPE, View.OnClickListener.class}, TextView.class)) ? (TextView) PatchProxy.accessDispatch(new Object[]{new Integer(textResId), new Integer(iconResId), onClickListener}, this, quickRedirect, false, 8291, new Class[]{Integer.TYPE, Integer.TYPE, View.OnClickListener.class}, TextView.class) : this.actionBarView.addButton(textResId, iconResId, onClickListener);
    }

    /**
     * Passes 0 as the icon resource to the three-argument overload.
     */
    public TextView addActionButton(int textResId, View.OnClickListener onClickListener) {
        return (PatchProxy.isSupport(new Object[]{new Integer(textResId), onClickListener}, this, quickRedirect, false, 8290, new Class[]{Integer.TYPE, View.OnClickListener.class}, TextView.class)) ? (TextView) PatchProxy.accessDispatch(new Object[]{new Integer(textResId), onClickListener}, this, quickRedirect, false, 8290, new Class[]{Integer.TYPE, View.OnClickListener.class}, TextView.class) : addActionButton(textResId, 0, onClickListener);
    }

    public abstract void initViews();

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 8302, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 8302, new Class[0], Void.TYPE);
            return;
        }
        // An Exception from the framework's back handling is printed, sent to AppLogger and
        // LogWriter, and swallowed, so the back press then has no further effect.
        try {
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logWarning(getClass().getSimpleName(), e.getMessage());
            LogWriter.write(getClass().getSimpleName(), e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, 8278, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, 8278, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Page timing starts before super.onCreate, so the framework's create work and initViews
        // both fall inside it.
        HertzManager.getInstance().onPageCreate(getClassSimpleName());
        AppInfo.onActivityCreate(getClass());
        // Tracing starts from the intent as launched, before appendLocationToIntent below adds
        // location parameters to it.
        TraceTagStatistics.getInstance().startFromIntent(getIntent());
        super.onCreate(bundle);
        this.context = this;
        this.activity = this;
        this.activityTag = getClass().getSimpleName() + System.currentTimeMillis();
        // Removes the window background drawable, so layouts must paint their own background.
        this.activity.getWindow().setBackgroundDrawable(null);
        AppApplication.onActivityCreated(this.activity);
        AppInfo.initScreenInfo(this.activity);
        // initViews runs after context, activity and activityTag are set, so subclasses may use
        // them there; an Exception thrown inside is logged and swallowed and the activity stays
        // open with whatever views were set before the failure.
        try {
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logWarning(getClass().getSimpleName(), e.getMessage());
            LogWriter.write(getClass().getSimpleName(), e.getMessage());
        }
        appendLocationToIntent(getIntent());
        // WelcomeActivity is exempt; any other screen created while PermissionHelper reports
        // missing permissions falls through to the restart below.
        if ((this.activity instanceof WelcomeActivity) || PermissionHelper.hasPermissions(this)) {
            return;
        }
        // Schedule a relaunch through the launcher intent, then kill the process
        Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage(getPackageName());
        launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the pending intent fire once; the alarm is held by the system, so it
        // outlives the System.exit below, and its trigger time is the current time.
        PendingIntent activity = PendingIntent.getActivity(this, 1000, launchIntentForPackage, PendingIntent.FLAG_ONE_SHOT);
        ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC, System.currentTimeMillis(), activity);
        // Cleanup and app exit run before System.exit(0) ends the process.
        AppCleaner.clean(getApplicationContext());
        AppApplication.exitApp(this);
        System.exit(0);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 8289, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 8289, new Class[0], Void.TYPE);
            return;
        }
        // The activityTag made in onCreate cancels this screen's pending requests and clears its
        // cache entries before super.onDestroy.
        RequestQueueManager.cancelAll(this.activityTag);
        CacheCleaner.clean(this.activityTag);
        // Dismisses any loading dialog still showing, since dismissLoadingDialog skips this while
        // the activity is finishing.
        DialogUtils.dismiss(this.loadingDialog);
        this.loadingDialog = null;
        super.onDestroy();
        // Page timing ends after super.onDestroy, mirroring onCreate where it starts before super.
        HertzManager.getInstance().onPageDestroy(getClassSimpleName());
    }

    @Override
    public void onError(int code, String message) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), message}, this, quickRedirect, false, 8303, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), message}, this, quickRedirect, false, 8303, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        } else {
            // The handling is posted with runOnUiThread, which runs it at once when already on the
            // UI thread and queues it otherwise.
            runOnUiThread(new BaseActionBarActivity$1(this, code, message));
        }
    }

    @Override
    public void onWarning(int code, String message) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), message}, this, quickRedirect, false, 8304, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), message}, this, quickRedirect, false, 8304, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        } else {
            // Unlike onError, onNotice and onSuccess, this is not posted to the UI thread;
            // H5JumpManager receives the message on the caller's thread.
            H5JumpManager.getInstance().jump(this, message);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, quickRedirect, false, 8285, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, quickRedirect, false, 8285, new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        super.onNewIntent(intent);
        // Restarts trace tagging for the new intent and makes it the one getIntent returns; unlike
        // onCreate, no location parameters are appended here.
        TraceTagStatistics.getInstance().startFromIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onNotice(int code, String message) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), message}, this, quickRedirect, false, 8305, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), message}, this, quickRedirect, false, 8305, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        } else {
            runOnUiThread(new BaseActionBarActivity$2(this, code, message));
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 8288, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 8288, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), permissions, grantResults}, this, quickRedirect, false, 8307, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), permissions, grantResults}, this, quickRedirect, false, 8307, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE);
            return;
        }
        // Results go to the framework first, then to PermissionHelper along with this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 8287, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 8287, new Class[0], Void.TYPE);
        } else {
            super.onResume();
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, quickRedirect, false, 8306, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, quickRedirect, false, 8306, new Class[]{JSONObject.class}, Void.TYPE);
        } else {
            runOnUiThread(new BaseActionBarActivity$3(this, response));
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 8284, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 8284, new Class[0], Void.TYPE);
            return;
        }
        // Stack and visit bookkeeping run before super.onStart, AppInitializer.init after it.
        ActivityStackTracker.getInstance().push(this);
        AppInfo.onActivityStart(getClass());
        super.onStart();
        AppInitializer.init();
        AppApplication.onActivityStarted(this);
        // False here means onStop saw the app leave the foreground since this instance last
        // started.
        if (!this.shouldRefresh) {
            this.shouldRefresh = true;
            RefreshObservable.RefreshEvent refreshEvent = null;
            // Observers are told to refresh on every return to the foreground, whatever the time
            // away.
            RefreshObservable.getInstance().notifyObservers(refreshEvent.REFRESH_BUBBLE);
            long currentTimeMillis = System.currentTimeMillis();
            long backgroundTime = AppApplication.getBackgroundTime();
            // Back from more than six hours in the background: go through the welcome page again
            if (backgroundTime > 0 && currentTimeMillis - backgroundTime > 21600000) {
                WelcomeActivity.launch(this, false);
            }
            // Cleared to 0 so the elapsed check only ever compares against the time recorded by
            // the latest onStop.
            AppApplication.setBackgroundTime(0L);
        }
        // Added on every start and removed in onStop, so only a started screen receives error
        // callbacks.
        ErrorNotifier.getInstance().addListener(this);
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 8286, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 8286, new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        ErrorNotifier.getInstance().removeListener(this);
        // shouldRefresh is per instance, so only this activity's next onStart runs the refresh
        // block, while the background time is stored app-wide.
        if (!AppInfo.isAppOnForeground(this.activity.getApplicationContext())) {
            this.shouldRefresh = false;
            LogDataUtil.saveLogRecordDetail(20000137, "home_load_more_the_largest_page_index", "click", "" + PageStateManager.getInstance().getMaxPage());
            // checkSelfPermission returns 0 (PERMISSION_GRANTED) only when the phone-state
            // permission is held; otherwise the log service is not started.
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == 0) {
                LogDataUtil.startLogService(this.activity.getApplicationContext(), 257);
            }
            AppApplication.setBackgroundTime(System.currentTimeMillis());
        }
    }

    /**
     * Hands the request and its rationale text to PermissionHelper; the results come back through
     * onRequestPermissionsResult.
     */
    public void requestPermissions(int requestCode, String rationale, String[] permissions, ListResultCallback listResultCallback) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), rationale, permissions, listResultCallback}, this, quickRedirect, false, 8308, new Class[]{Integer.TYPE, String.class, String[].class, ListResultCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), rationale, permissions, listResultCallback}, this, quickRedirect, false, 8308, new Class[]{Integer.TYPE, String.class, String[].class, ListResultCallback.class}, Void.TYPE);
        } else {
            PermissionHelper.requestPermissions(this, requestCode, rationale, permissions, listResultCallback);
        }
    }

    /**
     * Same as the overload above, with a null rationale.
     */
    public void requestPermissions(int requestCode, String[] permissions, ListResultCallback listResultCallback) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), permissions, listResultCallback}, this, quickRedirect, false, 8309, new Class[]{Integer.TYPE, String[].class, ListResultCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), permissions, listResultCallback}, this, quickRedirect, false, 8309, new Class[]{Integer.TYPE, String[].class, ListResultCallback.class}, Void.TYPE);
        } else {
            PermissionHelper.requestPermissions(this, requestCode, null, permissions, listResultCallback);
        }
    }

    public void setActionBarEnabled(boolean enabled) {
        this.actionBarEnabled = enabled;
    }

    /**
     * Uses the two-argument addButton of ActionBarView; like addActionButton it needs
     * actionBarView to exist already.
     */
    public TextView addActionButton2(int textResId, View.OnClickListener onClickListener) {
        return (PatchProxy.isSupport(new Object[]{new Integer(textResId), onClickListener}, this, quickRedirect, false, 8292, new Class[]{Integer.TYPE, View.OnClickListener.class}, TextView.class)) ? (TextView) PatchProxy.accessDispatch(new Object[]{new Integer(textResId), onClickListener}, this, quickRedirect, false, 8292, new Class[]{Integer.TYPE, View.OnClickListener.class}, TextView.class) : this.actionBarView.addButton(textResId, onClickListener);
    }

    /**
     * Does nothing while actionBarView is null, that is before setContentView or when it ran with
     * actionBarEnabled false.
     */
    public void setBackClickListener(View.OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{onClickListener}, this, quickRedirect, false, 8299, new Class[]{View.OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{onClickListener}, this, quickRedirect, false, 8299, new Class[]{View.OnClickListener.class}, Void.TYPE);
        } else if (this.actionBarView != null) {
            this.actionBarView.setBackClickListener(onClickListener);
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        if (PatchProxy.isSupport(new Object[]{new Integer(layoutResID)}, this, quickRedirect, false, 8282, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(layoutResID)}, this, quickRedirect, false, 8282, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.actionBarEnabled) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            this.actionBarView = new ActionBarView(this);
            this.actionBarView.setClickListener(new BaseActionBarActivity$ActionBarClickListener(this, null));
            linearLayout.addView(this.actionBarView);
            // HertzManager inflates the layout itself, keyed by the class name, and its result is
            // what gets placed.
            linearLayout.addView(HertzManager.getInstance().inflate(getClassSimpleName(), getLayoutInflater(), layoutResID), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
            super.setContentView(linearLayout);
        } else {
            // Without the bar, the inflated layout becomes the content view directly.
            super.setContentView(HertzManager.getInstance().inflate(getClassSimpleName(), getLayoutInflater(), layoutResID));
        }
    }

    /**
     * Ignored until setContentView has built actionBarView.
     */
    public void setActionBarTitle(int resId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resId)}, this, quickRedirect, false, 8298, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resId)}, this, quickRedirect, false, 8298, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.actionBarView != null) {
            this.actionBarView.setTitle(resId);
        }
    }

    @Override
    public void setContentView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, 8280, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, 8280, new Class[]{View.class}, Void.TYPE);
        } else if (this.actionBarEnabled) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            this.actionBarView = new ActionBarView(this);
            this.actionBarView.setClickListener(new BaseActionBarActivity$ActionBarClickListener(this, null));
            linearLayout.addView(this.actionBarView);
            // The caller's view goes through HertzManager.wrapView, and the view it returns is
            // what is added under the bar.
            linearLayout.addView(HertzManager.getInstance().wrapView(getClassSimpleName(), view), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
            super.setContentView(linearLayout);
        } else {
            super.setContentView(HertzManager.getInstance().wrapView(getClassSimpleName(), view));
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        if (PatchProxy.isSupport(new Object[]{view, layoutParams}, this, quickRedirect, false, 8281, new Class[]{View.class, ViewGroup.LayoutParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, layoutParams}, this, quickRedirect, false, 8281, new Class[]{View.class, ViewGroup.LayoutParams.class}, Void.TYPE);
        } else if (this.actionBarEnabled) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // Here the caller's layoutParams go on the outer LinearLayout, whereas the no-bar
            // branch passes them to super.setContentView with the wrapped view.
            linearLayout.setLayoutParams(layoutParams);
            this.actionBarView = new ActionBarView(this);
            this.actionBarView.setClickListener(new BaseActionBarActivity$ActionBarClickListener(this, null));
            linearLayout.addView(this.actionBarView);
            linearLayout.addView(HertzManager.getInstance().wrapView(getClassSimpleName(), view), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
            super.setContentView(linearLayout);
        } else {
            super.setContentView(HertzManager.getInstance().wrapView(getClassSimpleName(), view), layoutParams);
        }
    }

    /**
     * String form of setActionBarTitle, with the same null check.
     */
    public void setActionBarTitle(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, quickRedirect, false, 8297, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, quickRedirect, false, 8297, new Class[]{String.class}, Void.TYPE);
        } else if (this.actionBarView != null) {
            this.actionBarView.setTitle(title);
        }
    }

    public void showToast(int resId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resId)}, this, quickRedirect, false, 8294, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resId)}, this, quickRedirect, false, 8294, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Both showToast overloads pass the application context rather than this activity to
            // ToastUtils.
            ToastUtils.show(getApplicationContext(), resId);
        }
    }

    public void showToast(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, quickRedirect, false, 8293, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, quickRedirect, false, 8293, new Class[]{String.class}, Void.TYPE);
        } else {
            ToastUtils.show(getApplicationContext(), message);
        }
    }

    /**
     * Returns false without touching the dialog while the activity is finishing; otherwise
     * replaces any current dialog with a new one from DialogUtils and returns true.
     */
    public boolean showLoadingDialog() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 8300, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 8300, new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (isFinishing()) {
            return false;
        }
        DialogUtils.dismiss(this.loadingDialog);
        this.loadingDialog = DialogUtils.createLoadingDialog(this);
        return true;
    }

    /**
     * Returns false and leaves loadingDialog set while finishing; onDestroy still dismisses it
     * later.
     */
    public boolean dismissLoadingDialog() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 8301, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 8301, new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (isFinishing()) {
            return false;
        }
        DialogUtils.dismiss(this.loadingDialog);
        this.loadingDialog = null;
        return true;
    }
}
