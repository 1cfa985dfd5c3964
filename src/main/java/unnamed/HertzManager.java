/*
 * Tracks foreground activity time and forwards page and step timings to a traffic reporter, as a
 * single process-wide instance. init registers activity lifecycle callbacks and a HertzSensor
 * listener; when the sensor reports open, setupConfig builds the scheduler and reporter once and
 * sets initialized. Activity resumes call resume, which starts the scheduler once initialized, or
 * else records pendingStart, which setupConfig acts on only in release mode. In release mode a
 * main-looper Handler caps total tracked time across start/stop cycles by carrying elapsed time in
 * accumulatedTime. The report and wrap methods forward to the reporter and do nothing, or return
 * their input, until it exists.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.nettraffic.NetTrafficManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HertzManager {

    public static final String TAG = HertzManager.class.getSimpleName();
    /**
     * Checked by PatchProxy.isSupport at the top of most methods; when it reports support, the
     * call goes to accessDispatch with the same arguments and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String version = "";
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile HertzManager instance;
    /**
     * Created lazily on the main looper by scheduleDelayed; pauseTimer does nothing while it is
     * still null.
     */
    private Handler handler;
    private HertzCallback callback;
    private HertzConfig config;
    /**
     * Set by resume before setupConfig has run; setupConfig clears it when it starts tracking in
     * release mode.
     */
    private boolean pendingStart;
    /**
     * Wall-clock milliseconds at which the current timed run began; written by scheduleDelayed and
     * read by pauseTimer.
     */
    private long startTime;
    /**
     * Makes startTracking and stopTracking alternate, so scheduler a() and b() are each called
     * once per cycle and never twice in a row.
     */
    private boolean started = false;
    /**
     * True from the first resume until the last started activity stops, so moving between
     * activities calls resume only once.
     */
    private boolean active;
    /**
     * Count of activities started but not yet stopped, kept by the lifecycle callbacks.
     */
    private int startedActivities;
    private boolean foreground = true;
    /**
     * Last open flag from the sensor listener; startTracking refuses to start while it is false.
     */
    private boolean enabled;
    /**
     * Set at the end of setupConfig; until then resume only records pendingStart.
     */
    private boolean initialized;
    // Runs once the configured foreground time has been used up.
    private Runnable delayedRunnable = new Runnable() {
        @Override
        public void run() {
            stopTracking();
        }
    };
    /**
     * Milliseconds tracked over earlier runs in release mode. Only pauseTimer adds to it and
     * nothing here resets it, so the limit counts across all runs of this instance.
     */
    private long accumulatedTime;

    /**
     * Copied from config in init; only release mode uses the Handler time limit.
     */
    private HertzMode mode;

    /**
     * Null until setupConfig; the report, inflate and wrap methods check it before use.
     */
    private NetTrafficReporter reporter;

    private HertzSensor sensor;

    /**
     * Built in setupConfig; startTracking and stopTracking do nothing while it is null.
     */
    private HertzScheduler scheduler;

    /**
     * Handed to the scheduler in setupConfig. A copy-on-write list lets addListener add entries
     * while the list is being iterated, without a ConcurrentModificationException.
     */
    private final List<HertzListener> listeners = new CopyOnWriteArrayList<>();

    public static HertzManager getInstance() {
        // A redirect that claims this static call supplies the instance itself, and the lazy
        // creation below is skipped.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 6108, new Class[0], HertzManager.class)) {
            return (HertzManager)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 6108, new Class[0], HertzManager.class);
        } else if (instance == null) {
            // The outer null check skips locking once the instance exists; the inner check under
            // the class lock keeps two racing threads from building two instances.
            synchronized (HertzManager.class) {
                if (instance == null) {
                    instance = new HertzManager();
                }
            }
        }

        return instance;
    }

    private void registerActivityLifecycle(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, false, 6141, new Class[]{Application.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, false, 6141, new Class[]{Application.class}, Void.TYPE);
        } else {
            // Example: A starts (count 1) and resumes, so active is set and resume runs; B starts
            // (2); A stops (1) and returns; B stops (0), clearing active and calling stopTracking.
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    startedActivities++;
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // Resumes while active is already set are ignored, so resume runs once per
                    // return to the foreground.
                    if (active) {
                        return;
                    }
                    active = true;
                    resume();
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // A stopped activity clears active and stops tracking only when no other
                    // started activity remains. The next resumed activity starts it again.
                    if (startedActivities > 0) {
                        // Activities started before these callbacks were registered were never
                        // counted, and this guard keeps their stop from driving the count below
                        // zero.
                        startedActivities--;
                    }
                    if (startedActivities > 0) {
                        return;
                    }
                    active = false;
                    stopTracking();
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }

    private void setupConfig(HertzConfig config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, false, 6111, new Class[]{HertzConfig.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, false, 6111, new Class[]{HertzConfig.class}, Void.TYPE);
            return;
        } else if (this.config == null && enabled) {
            this.config = config;
            // One settings object is derived from the config and passed to both the scheduler and
            // the reporter.
            HertzSettings settings = HertzSettings.a(this.config);
            // Needs the sensor, which init creates before attaching the listener that leads here.
            scheduler = new HertzScheduler(this.config, settings, getSensor().a());
            scheduler.setListeners(listeners);
            reporter = NetTrafficReporter.b();
            reporter.a(this.config, settings);
            reporter.c();

            // Replays a resume that came before setup; clearing pendingStart first means it is
            // replayed once.
            if (isReleaseMode() && pendingStart) {
                pendingStart = false;
                startTracking();
            }
        }

        // Set even when the block above was skipped, so any later resume calls startTracking
        // directly.
        initialized = true;
    }

    public static long getReportTime() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 6119, new Class[0], Long.TYPE)) {
            return ((Long)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 6119, new Class[0], Long.TYPE)).longValue();
        } else {
            // The timestamp that reportEvent, reportEnd and reportMark attach when the caller
            // gives none.
            return NetTrafficReporter.a();
        }
    }

    private boolean isReleaseMode() {
        // A null mode before init counts as not release.
        if (mode == HertzMode.HERTZ_MODE_RELEASE) {
            return true;
        } else {
            return false;
        }
    }

    private void startTracking() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6115, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6115, new Class[0], Void.TYPE);
        } else if (!this.started && this.scheduler != null) {
            if (!this.enabled) {
                return;
            }

            this.started = true;
            this.scheduler.a();
            scheduleDelayed();
        }
    }

    private void stopTracking() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6116, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6116, new Class[0], Void.TYPE);
        } else if (this.started && this.scheduler != null) {
            this.started = false;
            this.scheduler.b();
            // Banks the time of the run that just ended, so the next scheduleDelayed posts only
            // what remains.
            pauseTimer();
        }
    }

    // Schedules the time limit for the remaining foreground time.
    private void scheduleDelayed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6117, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6117, new Class[0], Void.TYPE);
        } else if (isReleaseMode()) {
            if (handler == null) {
                // Bound to the main looper, so delayedRunnable runs on the main thread whichever
                // thread armed it.
                handler = new Handler(Looper.getMainLooper());
            }

            startTime = System.currentTimeMillis();
            // Posts the remaining time. For example, config.u 60000 and accumulatedTime 45000
            // give a 15000 ms delay. At or past config.u it is posted with no delay.
            handler.postDelayed(delayedRunnable, Math.max(0, config.u - accumulatedTime));
        }
    }

    private void pauseTimer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6118, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6118, new Class[0], Void.TYPE);
        } else if (handler != null && isReleaseMode()) {
            // Example: startTime 10000 and now 25000 add 15000 ms. When delayedRunnable itself
            // caused the stop, removeCallbacks finds nothing left to remove.
            accumulatedTime += System.currentTimeMillis() - startTime;
            // Removing the pending runnable keeps the limit from firing while tracking is stopped.
            handler.removeCallbacks(delayedRunnable);
        }
    }

    private boolean isForeground() {
        return foreground;
    }

    public View inflate(String tag, LayoutInflater layoutInflater, int resource) {
        if (PatchProxy.isSupport(new Object[]{tag, layoutInflater, Integer.valueOf(resource)}, this, changeQuickRedirect, false, 6120, new Class[]{String.class, LayoutInflater.class, Integer.TYPE}, View.class)) {
            return (View)PatchProxy.accessDispatch(new Object[]{tag, layoutInflater, Integer.valueOf(resource)}, this, changeQuickRedirect, false, 6120, new Class[]{String.class, LayoutInflater.class, Integer.TYPE}, View.class);
        } else if (reporter == null) {
            // With a null root the inflated view is returned unattached, and its XML layout params
            // are not applied.
            return layoutInflater.inflate(resource, null);
        } else {
            // Once the reporter exists, the inflated view is passed to it with the tag, and its
            // result is returned.
            return reporter.a(tag, layoutInflater.inflate(resource, null));
        }
    }

    public View wrapView(String string, View wrapView) {
        if (PatchProxy.isSupport(new Object[]{string, wrapView}, this, changeQuickRedirect, false, 6121, new Class[]{String.class, View.class}, View.class)) {
            return (View)PatchProxy.accessDispatch(new Object[]{string, wrapView}, this, changeQuickRedirect, false, 6121, new Class[]{String.class, View.class}, View.class);
        } else if (reporter == null) {
            // Until setupConfig creates the reporter, the given view is returned unchanged.
            return wrapView;
        } else {
            return reporter.a(string, wrapView);
        }
    }

    public synchronized void init(HertzConfig config, HertzCallback callback) {
        if (PatchProxy.isSupport(new Object[]{config, callback}, this, changeQuickRedirect, false, 6109, new Class[]{HertzConfig.class, HertzCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{config, callback}, this, changeQuickRedirect, false, 6109, new Class[]{HertzConfig.class, HertzCallback.class}, Void.TYPE);
        } else if (config == null) {
            // A null config is rejected before any state changes.
            throw new IllegalArgumentException("Init Hertz config with null");
        } else {
            // Lifecycle-driven start and stop happen only when config.a is an Application;
            // otherwise resume or start must be called directly.
            if (config.a  instanceof Application) {
                this.registerActivityLifecycle((Application) config.a);
            }

            // mode is set before the sensor listener is attached, so isReleaseMode is correct by
            // the time setupConfig can run.
            mode = config.d;
            this.callback = callback;
            sensor = new HertzSensor(config);
            sensor.a(new HertzSensor.SensorListener() {
                // enabled is updated before either branch, so setupConfig sees it true, and
                // startTracking refuses after a closed report. The config passed to setupConfig is
                // the sensor's newConfig, not the one given to init.
                public void a(boolean open, HertzConfig newConfig) {
                    enabled = open;
                    if (open) {
                        setupConfig(newConfig);
                        return;
                    }

                    stopTracking();
                }
            });
            // Hands the init config to NetTrafficManager whatever the sensor later reports.
            NetTrafficManager.a().a(config);
        }
    }

    public void addRequestCallback(RequestCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, 6137, new Class[]{RequestCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, 6137, new Class[]{RequestCallback.class}, Void.TYPE);
        } else if (callback != null) {
            NetTrafficManager.a().a(callback);
        }
    }

    public void addResponseCallback(ResponseCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, 6139, new Class[]{ResponseCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, 6139, new Class[]{ResponseCallback.class}, Void.TYPE);
        } else {
            NetTrafficManager.a().a(callback);
        }
    }

    public void addErrorCallback(ErrorCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, 6138, new Class[]{ErrorCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, 6138, new Class[]{ErrorCallback.class}, Void.TYPE);
        } else if (callback != null) {
            NetTrafficManager.a().a(callback);
        }
    }

    public void addDataCallback(DataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, 6140, new Class[]{DataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, 6140, new Class[]{DataCallback.class}, Void.TYPE);
        } else if (callback != null) {
            NetTrafficManager.a().a(callback);
        }
    }

    public void reportEvent(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, false, 6122, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, false, 6122, new Class[]{String.class}, Void.TYPE);
        } else if (reporter != null) {
            // Stamps the event with getReportTime rather than a caller time.
            reporter.a(tag, getReportTime());
        }
    }

    public void reportEvent(String string, int number, long time) {
        if (PatchProxy.isSupport(new Object[]{string, Integer.valueOf(number), Long.valueOf(time)}, this, changeQuickRedirect, false, 6134, new Class[]{String.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{string, Integer.valueOf(number), Long.valueOf(time)}, this, changeQuickRedirect, false, 6134, new Class[]{String.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
        } else if (reporter != null) {
            // Uses the caller's step number and time as given.
            reporter.a(string, number, time);
        }
    }

    public HertzConfig getConfig() {
        return config;
    }

    public void reportStop(String string) {
        if (PatchProxy.isSupport(new Object[]{string}, this, changeQuickRedirect, false, 6126, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{string}, this, changeQuickRedirect, false, 6126, new Class[]{String.class}, Void.TYPE);
        } else if (reporter != null) {
            // Ignored until the reporter exists.
            reporter.c(string);
        }
    }

    public void reportValue(String string, int number, long time) {
        if (PatchProxy.isSupport(new Object[]{string, Integer.valueOf(number), Long.valueOf(time)}, this, changeQuickRedirect, false, 6136, new Class[]{String.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{string, Integer.valueOf(number), Long.valueOf(time)}, this, changeQuickRedirect, false, 6136, new Class[]{String.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
        } else if (reporter != null) {
            // Sends the caller's number and time through reporter.b rather than reporter.a, as
            // reportEvent does.
            reporter.b(string, number, time);
        }
    }

    public HertzSensor getSensor() {
        return sensor;
    }

    public void reportEnd(String string) {
        if (PatchProxy.isSupport(new Object[]{string}, this, changeQuickRedirect, false, 6127, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{string}, this, changeQuickRedirect, false, 6127, new Class[]{String.class}, Void.TYPE);
        } else if (reporter != null) {
            // Stamped with getReportTime, like reportEvent.
            reporter.b(string, getReportTime());
        }
    }

    public String getChannel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6112, new Class[0], String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6112, new Class[0], String.class);
        } else if (callback == null) {
            if (config == null) {
                return "";
            } else {
                return config.n;
            }
        } else {
            return callback.a();
        }
    }

    public void reportMark(String mark) {
        if (PatchProxy.isSupport(new Object[]{mark}, this, changeQuickRedirect, false, 6128, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mark}, this, changeQuickRedirect, false, 6128, new Class[]{String.class}, Void.TYPE);
        } else if (reporter != null) {
            // Stamped with getReportTime, like reportEvent and reportEnd.
            reporter.c(mark, getReportTime());
        }
    }

    public void resume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6113, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6113, new Class[0], Void.TYPE);
            return;
        }

        // Before setup has run, the request is only recorded for setupConfig to replay.
        if (!initialized) {
            pendingStart = true;
            return;
        }

        startTracking();
    }

    /**
     * Starts tracking now, without waiting for an activity to resume.
     */
    public void start() {
        // Follows the same path as resume, so before setupConfig has run it only sets
        // pendingStart.
        resume();
    }

    /**
     * Listeners are told after each sample the scheduler takes.
     */
    public void addListener(HertzListener listener) {
        // Null is ignored; the same listener added twice is kept twice.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void onPageCreate(String page) {
        // Same as reportEvent(page), timed by getReportTime.
        reportEvent(page);
    }

    public void onPageDestroy(String page) {
        // Same as reportEnd(page).
        reportEnd(page);
    }

    public void recordStepStart(String page, int step, long time) {
        // Passes the step and time through to reportEvent unchanged.
        reportEvent(page, step, time);
    }

    public void recordStepEnd(String page, int step, long time) {
        // Passes the step and time through to reportValue unchanged.
        reportValue(page, step, time);
    }
}
