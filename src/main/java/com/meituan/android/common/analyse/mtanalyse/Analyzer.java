/*
 * Records analytics events and decides when to send them. logEvent drops names equal to MPT in any
 * letter case. Otherwise it builds an Event stamped with the current time in seconds and its value
 * serialized to text, stores it through DbController, tells each EventListener, then asks the
 * report strategies in order. If one says yes, report starts an Analyzer$EventReportTask unless
 * the running flag is already set. onStart and onStop count live activities so that only the first
 * start logs "start" and only the last stop logs "quit", while interceptors fill the map from
 * getContent and reportInfo sends a one-off typed report.
 */
package com.meituan.android.common.analyse.mtanalyse;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.analyse.mtanalyse.dao.Event;
import com.meituan.android.common.analyse.mtanalyse.interfaces.AnalyseInterceptor;
import com.meituan.android.common.analyse.mtanalyse.interfaces.JsonSerializer;
import com.meituan.android.common.analyse.mtanalyse.interfaces.ReportStrategy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.client.HttpClient;

public class Analyzer {
    public static final int MAX_REPORT_EVENT_AMOUNT = 100;
    public static ChangeQuickRedirect changeQuickRedirect;
    static final String DEBUG_URL = "http://192.168.2.228/data/collect.json";
    static final String URL = "http://report.example/data/collect.json";
    private static final String DB_NAME = "meituan_analyse.db";
    private DbController dbController;
    private boolean mIsDebug;
    /**
     * Run in list order by getContent. DeviceInfoInterceptor and AppInfoInterceptor come first,
     * followed by any added through addInterceptors.
     */
    private final List<AnalyseInterceptor> mInterceptors;
    /**
     * Held in a HashSet, so registering the same listener twice keeps one entry, and the order of
     * notification is not defined.
     */
    private final Set<EventListener> mEventListeners;
    private final Set<StartQuitEventListener> mStartQuitEventListeners;
    /**
     * Consulted in list order. The three defaults come first and later additions are appended
     * after them, so an added strategy is asked only if no default said yes.
     */
    private final List<ReportStrategy> mReportStrategies;
    private final JsonSerializer mJsonSerializer;
    private final HttpClient mHttpClient;
    /**
     * Time in seconds of the latest "start" event, written into the "quit" event's val under "st".
     */
    private int mStartTime;
    /**
     * Activities started and not yet stopped. The 0 to 1 and 1 to 0 transitions drive the start
     * and quit events.
     */
    private int mActivitysAlive;
    /**
     * True while a report task counts as running. report launches a task only when it flips this
     * from false to true.
     */
    private AtomicBoolean mIsReporting;
    /**
     * List of longs shared out through access$600. Nothing in this class reads or writes its
     * contents.
     */
    private List<Long> mFailedList;

    public Analyzer(Context context, JsonSerializer serializer, HttpClient httpClient) {
        // The DbController built here is also handed to CountReportStrategy by
        // addDefaultReportStrategies.
        this.dbController = new DbController(DbOpenHelper.getInstance(context, "meituan_analyse.db"));
        this.mInterceptors = new ArrayList();
        this.mReportStrategies = new ArrayList();
        this.mEventListeners = new HashSet();
        this.mStartQuitEventListeners = new HashSet();
        this.mJsonSerializer = serializer;
        this.mHttpClient = httpClient;
        this.mIsReporting = new AtomicBoolean(false);
        this.mFailedList = new ArrayList();
        // Defaults are added in the constructor, so they always sit ahead of anything added
        // through the public add methods.
        this.addDefaultInterceptors(context);
        this.addDefaultReportStrategies(context);
    }

    /**
     * The static accessors from here down hand private fields to other classes. They return the
     * field objects themselves, so changes made through them act on this analyzer.
     */
    static boolean access$100(Analyzer analyzer) {
        return analyzer.mIsDebug;
    }

    static JsonSerializer access$200(Analyzer analyzer) {
        return analyzer.mJsonSerializer;
    }

    static HttpClient access$300(Analyzer analyzer) {
        return analyzer.mHttpClient;
    }

    static List access$400(Analyzer analyzer) {
        return analyzer.mInterceptors;
    }

    static List access$600(Analyzer analyzer) {
        return analyzer.mFailedList;
    }

    static DbController access$700(Analyzer analyzer) {
        return analyzer.dbController;
    }

    static AtomicBoolean access$800(Analyzer analyzer) {
        return analyzer.mIsReporting;
    }

    private void addDefaultInterceptors(Context context) {
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 23312, new Class[]{Context.class}, Void.TYPE)) {
            this.mInterceptors.add(new DeviceInfoInterceptor(context));
            this.mInterceptors.add(new AppInfoInterceptor(context));
        } else {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 23312, new Class[]{Context.class}, Void.TYPE);
        }
    }

    /**
     * Builds but does not store the event. The time is whole seconds since the epoch cast to int,
     * so 5250 ms becomes 5. A null val becomes the empty string, and any other map is turned into
     * text by the injected JsonSerializer.
     */
    private Event createEvent(String name, Map<String, Object> val) {
        if (PatchProxy.isSupport(new Object[]{name, val}, this, changeQuickRedirect, false, 23326, new Class[]{String.class, Map.class}, Event.class)) {
            return (Event)PatchProxy.accessDispatch(new Object[]{name, val}, this, changeQuickRedirect, false, 23326, new Class[]{String.class, Map.class}, Event.class);
        } else {
            Event event = new Event();
            event.setNm(name);
            event.setTm((int)(System.currentTimeMillis() / 1000L));
            if (val == null) {
                event.setVal("");
            } else {
                event.setVal(this.mJsonSerializer.serialize(val));
            }

            return event;
        }
    }

    private void onEventLogged(Event event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 23323, new Class[]{Event.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 23323, new Class[]{Event.class}, Void.TYPE);
        } else {
            // Listeners are told before any strategy runs, so they see every logged event even
            // when a report follows.
            for (EventListener eventListener : this.mEventListeners) {
                eventListener.onEventLogged(event);
            }

            // strategies after the first one asking for a report are not consulted
            boolean isPass = false;

            for (ReportStrategy reportStrategy : this.mReportStrategies) {
                isPass = isPass || reportStrategy.needReport(event);
            }

            // At most one report call per event, however many strategies would agree.
            if (isPass) {
                this.report();
            }

        }
    }

    private void report() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23327, new Class[0], Void.TYPE)) {
            // compareAndSet lets only one caller through when several events ask at once, and
            // while the flag stays true further calls do nothing. Nothing in this class sets it
            // back to false, and the same AtomicBoolean is handed out by access$800.
            if (this.mIsReporting.compareAndSet(false, true)) {
                (new Analyzer$EventReportTask(this)).exe();
            }

        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 23327, new Class[0], Void.TYPE);
        }
    }

    /**
     * Public, so calling it again appends a second copy of each default. The order is quit, count,
     * then order-event.
     */
    public void addDefaultReportStrategies(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 23313, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 23313, new Class[]{Context.class}, Void.TYPE);
        } else {
            this.mReportStrategies.add(new QuitEventReportStrategy());
            this.mReportStrategies.add(new CountReportStrategy(this.dbController));
            this.mReportStrategies.add(new OrderEventReportStrategy());
        }
    }

    public void addInterceptors(List<AnalyseInterceptor> interceptors) {
        if (PatchProxy.isSupport(new Object[]{interceptors}, this, changeQuickRedirect, false, 23314, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{interceptors}, this, changeQuickRedirect, false, 23314, new Class[]{List.class}, Void.TYPE);
        } else {
            // Appended after the defaults. The list keeps duplicates, so adding the same
            // interceptor twice runs it twice.
            this.mInterceptors.addAll(interceptors);
        }
    }

    public void addReportStrategie(ReportStrategy strategy) {
        if (PatchProxy.isSupport(new Object[]{strategy}, this, changeQuickRedirect, false, 23316, new Class[]{ReportStrategy.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{strategy}, this, changeQuickRedirect, false, 23316, new Class[]{ReportStrategy.class}, Void.TYPE);
        } else {
            this.mReportStrategies.add(strategy);
        }
    }

    public void addReportStrategies(List<ReportStrategy> strategies) {
        if (PatchProxy.isSupport(new Object[]{strategies}, this, changeQuickRedirect, false, 23315, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{strategies}, this, changeQuickRedirect, false, 23315, new Class[]{List.class}, Void.TYPE);
        } else {
            this.mReportStrategies.addAll(strategies);
        }
    }

    public Map<String, Object> getContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23328, new Class[0], Map.class)) {
            return (Map)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 23328, new Class[0], Map.class);
        } else {
            // A fresh map each call. Each interceptor writes into it in list order, so a later one
            // can overwrite a key set by an earlier one.
            Map<String, Object> content = new HashMap();
            if (this.mInterceptors == null) {
                return content;
            } else {
                for (AnalyseInterceptor interceptor : this.mInterceptors) {
                    interceptor.process(content);
                }

                return content;
            }
        }
    }

    /**
     * Returns the stored event, or null for MPT. A null or empty name is not dropped and is logged
     * like any other.
     */
    public Event logEvent(String name, Map<String, Object> val) {
        if (PatchProxy.isSupport(new Object[]{name, val}, this, changeQuickRedirect, false, 23325, new Class[]{String.class, Map.class}, Event.class)) {
            return (Event)PatchProxy.accessDispatch(new Object[]{name, val}, this, changeQuickRedirect, false, 23325, new Class[]{String.class, Map.class}, Event.class);
        } else if (!TextUtils.isEmpty(name) && name.equalsIgnoreCase("MPT")) {
            return null;
        } else {
            Event event = this.createEvent(name, val);
            // Stored before listeners and strategies run, so by the time they act on this event it
            // is already saved.
            this.dbController.insert(event);
            this.onEventLogged(event);
            return event;
        }
    }

    public void onStart(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 23321, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 23321, new Class[]{Activity.class}, Void.TYPE);
        } else {
            // Only the first of overlapping activities logs start. Two onStart calls log one event
            // and leave the count at 2.
            if (this.mActivitysAlive == 0) {
                Event e = this.logEvent("start", (Map)null);
                // logEvent returns null only for MPT, so the "start" event here is never null.
                this.mStartTime = e.getTm();

                for (StartQuitEventListener listener : this.mStartQuitEventListeners) {
                    listener.onStart(e, activity);
                }
            }

            ++this.mActivitysAlive;
        }
    }

    public void onStop(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 23322, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 23322, new Class[]{Activity.class}, Void.TYPE);
        } else {
            // Decrement first. From 2, an onStop leaves 1 and logs nothing, and the next leaves 0
            // and logs quit. A stop with no matching start drives the count below zero and logs
            // nothing.
            --this.mActivitysAlive;
            if (this.mActivitysAlive == 0) {
                Map<String, Object> val = new HashMap();
                // Carries the saved start time, so the quit event records the start event it
                // closes.
                val.put("st", this.mStartTime);
                Event e = this.logEvent("quit", val);

                for (StartQuitEventListener listener : this.mStartQuitEventListeners) {
                    listener.onQuit(e, activity);
                }
            }

        }
    }

    public void registerEventListener(EventListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 23317, new Class[]{EventListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 23317, new Class[]{EventListener.class}, Void.TYPE);
        } else if (listener == null) {
            // Null is refused rather than stored, since the set is later iterated and each element
            // called.
            throw new IllegalArgumentException();
        } else {
            this.mEventListeners.add(listener);
        }
    }

    public void registerStartQuitEventListener(StartQuitEventListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 23319, new Class[]{StartQuitEventListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 23319, new Class[]{StartQuitEventListener.class}, Void.TYPE);
        } else if (listener == null) {
            throw new IllegalArgumentException();
        } else {
            this.mStartQuitEventListeners.add(listener);
        }
    }

    /**
     * Each call starts its own Analyzer$InfoReportTask. Unlike report, it neither checks nor sets
     * mIsReporting.
     */
    public void reportInfo(Map<String, Object> content, String type) {
        if (PatchProxy.isSupport(new Object[]{content, type}, this, changeQuickRedirect, false, 23324, new Class[]{Map.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content, type}, this, changeQuickRedirect, false, 23324, new Class[]{Map.class, String.class}, Void.TYPE);
        } else {
            (new Analyzer$InfoReportTask(this, content, type, null)).exe();
        }
    }

    public void setDebug(boolean isDebug) {
        // Not routed through PatchProxy. Other classes read the flag through access$100.
        this.mIsDebug = isDebug;
    }

    public void unRegisterEventListener(EventListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 23318, new Class[]{EventListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 23318, new Class[]{EventListener.class}, Void.TYPE);
        } else if (listener == null) {
            throw new IllegalArgumentException();
        } else {
            // Removing a listener that was never registered does nothing, while null still throws.
            this.mEventListeners.remove(listener);
        }
    }

    public void unregisterStartQuitEventListener(StartQuitEventListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 23320, new Class[]{StartQuitEventListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 23320, new Class[]{StartQuitEventListener.class}, Void.TYPE);
        } else if (listener == null) {
            throw new IllegalArgumentException();
        } else {
            this.mStartQuitEventListeners.remove(listener);
        }
    }

    /**
     * Lets callers choose how the Analyzer is built. MtAnalyzer calls it once per init with the
     * given context.
     */
    public interface AnalyzerFactory {
        Analyzer getAnalyzer(Context context);
    }
}
