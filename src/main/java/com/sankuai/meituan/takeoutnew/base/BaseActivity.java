/*
 * Base activity for the app's screens, which adds shared startup, background tracking, teardown
 * and helper behaviour to each page. Each method except isPageClosed first offers the call to
 * PatchProxy and runs its own body only when the proxy declines it. onCreate registers the page
 * with HertzManager and AppInfo and builds a per-instance key. It also appends the device location
 * to the launch intent and may relaunch the process when the restart check passes but permissions
 * are missing. onStart and onStop register this page as an ErrorListener and record time spent in
 * the background, and onDestroy uses the instance key to cancel and release what the page holds.
 */
package com.sankuai.meituan.takeoutnew.base;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.Uri.Builder;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.log.LogDataUtil;
import com.sankuai.meituan.takeoutnew.model.AppInfo;
import com.sankuai.meituan.takeoutnew.ui.page.boot.WelcomeActivity;

import org.json.JSONObject;

import unnamed.ActivityStackTracker;
import unnamed.TraceTagStatistics;
import unnamed.HertzManager;
import unnamed.ListResultCallback;
import unnamed.PermissionHelper;
import unnamed.ErrorNotifier;
import unnamed.ErrorListener;
import unnamed.JsonMessageDispatcher;
import unnamed.LocationUtil;
import unnamed.EventHandler;
import unnamed.AppInitializer;
import unnamed.RequestQueueManager;
import unnamed.H5JumpManager;
import unnamed.ResourceReleaser;
import unnamed.RestartChecker;
import unnamed.CacheCleaner;
import unnamed.ToastUtils;
import unnamed.DialogUtils;
import unnamed.AppCleaner;

/**
 * Implements ErrorListener through onError, onWarning, onSuccess and onNotice; onError, onSuccess
 * and onNotice move their work to the UI thread, while onWarning runs on the caller's thread.
 */
public class BaseActivity extends FragmentActivity implements ErrorListener {
    public static ChangeQuickRedirect quickRedirect; // Robust hot-patch redirect
    /**
     * Stays true until onStop sees the whole app leave the foreground and sets it false; the next
     * onStart consumes that and sets it back to true. Because it starts true, the first start
     * skips the background check.
     */
    public boolean wasStopped = true;
    /**
     * Both this and activity are set to this page in onCreate and are null before it runs.
     */
    public Context context;
    public Activity activity;
    /**
     * Built from the class's simple name and the creation time in millis, for example
     * "CartActivity" at 1234 gives "CartActivity1234". onDestroy hands it to RequestQueueManager,
     * CacheCleaner and ResourceReleaser. Two instances of one class created in the same
     * millisecond get the same key.
     */
    public String instanceKey;
    /**
     * Holds the one dialog made by showLoading; null before the first show and after
     * dismissLoading.
     */
    public Dialog loadingDialog = null;

    /**
     * Adds latitude and longitude query parameters to the intent's data URI. An existing URI keeps
     * its scheme, path and query; with no data, the new URI holds only the query. A null intent is
     * left alone.
     */
    private void appendLocationToIntent(Intent intent) {
        // When PatchProxy.isSupport accepts the call, accessDispatch handles it and the body below
        // is skipped; the same guard opens the methods and Runnables below.
        if (PatchProxy.isSupport(new Object[]{intent}, this, quickRedirect, false, 8318, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, quickRedirect, false, 8318, new Class[]{Intent.class}, Void.TYPE);
        } else if (intent != null) {
            Builder builder;
            Uri uri = intent.getData();
            if (uri == null) {
                builder = new Builder();
            } else {
                builder = uri.buildUpon();
            }
            // These defaults mean a page without a known location still gets both parameters, set
            // to "0".
            long latitude = 0;
            long longitude = 0;
            double[] ll = LocationUtil.getLocationCoords(context);
            if (ll != null) {
                Double latitude_d = ll[0];
                Double longitude_d = ll[1];
                // Degrees are scaled by one million and truncated toward zero, so 31.5 becomes
                // 31500000 and -0.25 becomes -250000.
                latitude = (long) (latitude_d * 1e6);
                longitude = (long) (longitude_d * 1e6);
            }
            // appendQueryParameter adds pairs and does not replace them, so a URI that already has
            // these keys ends up with both pairs.
            builder.appendQueryParameter("latitude", String.valueOf(latitude)).appendQueryParameter("longitude", String.valueOf(longitude));

            uri = builder.build();
            // setData replaces the intent's data, so later reads of getIntent().getData() see the
            // extended URI.
            intent.setData(uri);
        }
    }

    private String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 8322, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 8322, new Class[0], String.class);
        }
        // The simple class name is the page key passed to HertzManager in onCreate, onDestroy and
        // the setContentView overloads.
        return this.getClass().getSimpleName();
    }

    @Override
    public void onError(final int code, final String message) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), message}, this, quickRedirect, false, 8334, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), message}, this, quickRedirect, false, 8334, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        // onError can be called from any thread; the dialog is posted to the UI thread and uses
        // context when run executes.
        runOnUiThread(new Runnable() {
            // Each anonymous Runnable has its own static redirect field, which its run method
            // checks.
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 8372, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 8372, new Class[0], Void.TYPE);
                } else {
                    ErrorNotifier.getInstance().showDialog(context, code, message);
                }
            }
        });
    }

    @Override
    public void onWarning(int code, String message) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), message}, this, quickRedirect, false, 8335, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), message}, this, quickRedirect, false, 8335, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        } else {
            // Runs on the calling thread and hands the message unchanged to H5JumpManager with
            // this activity.
            H5JumpManager.getInstance().jump(this, message);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, 8317, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, 8317, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // HertzManager, AppInfo and TraceTagStatistics see the page before super.onCreate runs.
        HertzManager.getInstance().onPageCreate(getPageName());
        AppInfo.onActivityCreate(this.getClass());
        TraceTagStatistics.getInstance().startFromIntent(this.getIntent());
        super.onCreate(savedInstanceState);
        // With the window background cleared, the content view has to paint the whole window.
        getWindow().setBackgroundDrawable(null);
        AppApplication.onActivityCreated(this);
        AppInfo.initScreenInfo(this);
        context = this;
        activity = this;
        instanceKey = this.getClass().getSimpleName() + System.currentTimeMillis();
        // Location is appended once per creation, to the intent this activity was started with.
        appendLocationToIntent(getIntent());
        int state = RestartChecker.getState(this);
        boolean checkResult = RestartChecker.check(state, this, null);
        // The relaunch runs only when the restart check returns true, the page is not a
        // WelcomeActivity and PermissionHelper reports missing permissions.
        if (checkResult && !WelcomeActivity.class.isInstance(activity) && !PermissionHelper.hasPermissions(this)) {
            // schedule a relaunch through the launcher intent and kill the process
            try {
                Intent intent = this.getPackageManager().getLaunchIntentForPackage(this.getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // FLAG_ONE_SHOT lets the pending intent be used once; the RTC alarm is set for the
                // current time, so it is due at once while the process ends below.
                PendingIntent restartIntent = PendingIntent.getActivity(this, 1000, intent, PendingIntent.FLAG_ONE_SHOT);
                ((AlarmManager) this.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC, System.currentTimeMillis(), restartIntent);
                // The cleanup and exitApp run before System.exit(0) stops the process, so nothing
                // after it in onCreate runs on this path.
                AppCleaner.clean(this.getApplicationContext());
                AppApplication.exitApp(this);
                System.exit(0);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 8327, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 8327, new Class[0], Void.TYPE);
            return;
        }
        // Work keyed by instanceKey is cancelled and released before super.onDestroy; HertzManager
        // is told after it.
        RequestQueueManager.cancelAll(instanceKey);
        CacheCleaner.clean(instanceKey);
        ResourceReleaser.release(instanceKey);
        super.onDestroy();
        HertzManager.getInstance().onPageDestroy(getPageName());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{new Integer(keyCode), event}, this, quickRedirect, false, 8323, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(keyCode), event}, this, quickRedirect, false, 8323, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
        } else if (keyCode == 82) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, quickRedirect, false, 8332, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, quickRedirect, false, 8332, new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        super.onNewIntent(intent);
        // The new intent is traced and stored with setIntent so getIntent returns it; unlike in
        // onCreate, no location parameters are added to it.
        TraceTagStatistics.getInstance().startFromIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 8333, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 8333, new Class[0], Void.TYPE);
            return;
        }
        // Past the guard, onPause and onResume only forward to super.
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), permissions, grantResults}, this, quickRedirect, false, 8338, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), permissions, grantResults}, this, quickRedirect, false, 8338, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super runs first, then PermissionHelper gets the results with this activity, which pairs
        // them with requests made through requestPermissionsWithCallback.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 8325, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 8325, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 8324, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 8324, new Class[0], Void.TYPE);
            return;
        }
        // The page is pushed on the stack tracker and reported to AppInfo before super.onStart.
        ActivityStackTracker.getInstance().push(this);
        AppInfo.onActivityStart(this.getClass());
        super.onStart();
        // AppInitializer.init runs on every start, not just the first.
        AppInitializer.init();
        AppApplication.onActivityStarted(this);
        // This page is registered as a listener only between onStart and onStop.
        ErrorNotifier.getInstance().addListener(this);
        // A false flag means onStop last found the app out of the foreground.
        if (!this.wasStopped) {
            this.wasStopped = true;
            long now = System.currentTimeMillis();
            long lastInMillis = AppApplication.getBackgroundTime();
            // back from background after more than six hours: show the welcome page again
            if (lastInMillis > 0 && now - lastInMillis > 6 * 3600000) {
                WelcomeActivity.launch(this, false);
            }
            // Resetting to 0 makes any other page that starts later with a false flag skip the
            // welcome check.
            AppApplication.setBackgroundTime(0);
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 8326, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 8326, new Class[0], Void.TYPE);
            return;
        }
        // The listener is removed after super.onStop, which pairs with the addListener call in
        // onStart.
        super.onStop();
        ErrorNotifier.getInstance().removeListener(this);
        // The background branch runs only when the whole app is out of the foreground, not merely
        // this page; it marks the page, starts the log service and stores the time that onStart
        // compares against.
        if (!AppInfo.isAppOnForeground(getApplicationContext())) {
            this.wasStopped = false;
            LogDataUtil.startLogService(getApplicationContext(), 257);
            AppApplication.setBackgroundTime(System.currentTimeMillis());
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        if (PatchProxy.isSupport(new Object[]{new Integer(layoutResID)}, this, quickRedirect, false, 8321, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(layoutResID)}, this, quickRedirect, false, 8321, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The layout is inflated through HertzManager under this page's name instead of by super's
        // own inflation.
        super.setContentView(HertzManager.getInstance().inflate(getPageName(), getLayoutInflater(), layoutResID));
    }

    @Override
    public void setContentView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, 8319, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, 8319, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Both View overloads pass the view through wrapView; in the two-argument form, params
        // apply to the wrapped view.
        super.setContentView(HertzManager.getInstance().wrapView(getPageName(), view));
    }

    @Override
    public void setContentView(View view, LayoutParams params) {
        if (PatchProxy.isSupport(new Object[]{view, params}, this, quickRedirect, false, 8320, new Class[]{View.class, LayoutParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, params}, this, quickRedirect, false, 8320, new Class[]{View.class, LayoutParams.class}, Void.TYPE);
            return;
        }
        super.setContentView(HertzManager.getInstance().wrapView(getPageName(), view), params);
    }

    public void requestPermissionsWithCallback(int requestCode, String title, String[] permissions, ListResultCallback callback) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), title, permissions, callback}, this, quickRedirect, false, 8339, new Class[]{Integer.TYPE, String.class, String[].class, ListResultCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), title, permissions, callback}, this, quickRedirect, false, 8339, new Class[]{Integer.TYPE, String.class, String[].class, ListResultCallback.class}, Void.TYPE);
            return;
        }
        // Results return through onRequestPermissionsResult to PermissionHelper, which is given
        // the callback here.
        PermissionHelper.requestPermissions(this, requestCode, title, permissions, callback);
    }

    public void requestPermissionsWithCallback(int requestCode, String[] permissions, ListResultCallback callback) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), permissions, callback}, this, quickRedirect, false, 8340, new Class[]{Integer.TYPE, String[].class, ListResultCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), permissions, callback}, this, quickRedirect, false, 8340, new Class[]{Integer.TYPE, String[].class, ListResultCallback.class}, Void.TYPE);
            return;
        }
        // Same as the overload above, with a null title.
        PermissionHelper.requestPermissions(this, requestCode, null, permissions, callback);
    }

    /**
     * Returns false and shows nothing while the page is finishing. Otherwise any earlier dialog,
     * possibly null, is dismissed first, so loadingDialog tracks only the newest one.
     */
    public boolean showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 8330, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 8330, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (isFinishing()) {
            return false;
        } else {
            DialogUtils.dismiss(this.loadingDialog);
            this.loadingDialog = DialogUtils.createLoadingDialog(this);
            return true;
        }
    }

    /**
     * While finishing, returns false and leaves loadingDialog untouched; otherwise the dialog is
     * dismissed and the field cleared.
     */
    public boolean dismissLoading() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 8331, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 8331, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (isFinishing()) {
            return false;
        } else {
            DialogUtils.dismiss(this.loadingDialog);
            this.loadingDialog = null;
            return true;
        }
    }

    /**
     * Whether the page is finishing or already destroyed, so that late answers leave it alone.
     */
    public boolean isPageClosed() {
        return isFinishing() || isDestroyed();
    }

    public void showToast(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, quickRedirect, false, 8328, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, quickRedirect, false, 8328, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Both toast methods use the application context rather than this activity.
        ToastUtils.show(getApplicationContext(), message);
    }

    public void showToastResId(int resId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resId)}, this, quickRedirect, false, 8329, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resId)}, this, quickRedirect, false, 8329, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        ToastUtils.show(getApplicationContext(), resId);
    }

    @Override
    public void onSuccess(final JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, quickRedirect, false, 8337, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, quickRedirect, false, 8337, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        // The JSON is dispatched on the UI thread with this activity as the target.
        runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 8276, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 8276, new Class[0], Void.TYPE);
                } else {
                    JsonMessageDispatcher.getInstance().dispatch(BaseActivity.this, json);
                }
            }
        });
    }

    @Override
    public void onNotice(final int code, final String message) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), message}, this, quickRedirect, false, 8336, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), message}, this, quickRedirect, false, 8336, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 8186, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 8186, new Class[0], Void.TYPE);
                } else {
                    // Uses the activity field set in onCreate.
                    EventHandler.handleNotice(code, message, activity);
                }
            }
        });
    }
}
