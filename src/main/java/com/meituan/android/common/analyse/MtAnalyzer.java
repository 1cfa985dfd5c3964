/*
 * Provides one process-wide front end to an Analyzer. init builds it from a factory and stores it,
 * and getInstance returns it or throws until init has run. Activity start and stop calls and most
 * logged events are not applied at once. Instead they are committed to the shared AnalyseBus as
 * small task objects that carry this instance and the arguments. Launch and setting reports skip
 * the bus and go straight to the analyzer's reportInfo with the type "launch" or "chset". Most
 * methods first offer the call to PatchProxy and run their own body only when it declines.
 */
package com.meituan.android.common.analyse;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.analyse.mtanalyse.Analyzer;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import org.json.JSONObject;

public class MtAnalyzer {
    /**
     * Shared by all instances. Each guarded method passes it, with a per-method constant, to
     * PatchProxy.isSupport, and a true result sends the call to PatchProxy.accessDispatch instead
     * of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AnalyseBus mAnalyseBus;
    private final Analyzer mAnalyzer;
    /**
     * Set by init and read by getInstance. It stays null until init runs, and each later init
     * replaces it with a new instance.
     */
    private static MtAnalyzer sInstance;

    /**
     * Asks the factory for the analyzer once per instance, so every later call through this
     * wrapper reaches that same analyzer.
     */
    private MtAnalyzer(Context context, Analyzer.AnalyzerFactory factory) {
        this.mAnalyzer = factory.getAnalyzer(context);
        this.mAnalyseBus = AnalyseBus.getInstance();
    }

    /**
     * Static accessor returning the given instance's analyzer to classes outside this one.
     */
    static Analyzer access$000(MtAnalyzer analyzer) {
        return analyzer.mAnalyzer;
    }

    public static MtAnalyzer getInstance() {
        if (PatchProxy.isSupport(new Object[0], (Object)null, changeQuickRedirect, true, 23363, new Class[0], MtAnalyzer.class)) {
            return (MtAnalyzer)PatchProxy.accessDispatch(new Object[0], (Object)null, changeQuickRedirect, true, 23363, new Class[0], MtAnalyzer.class);
        } else {
            // Throws rather than returning null, so callers must run init before any getInstance
            // call.
            if (sInstance == null) {
                throw new IllegalStateException("Must call init before getInstance");
            } else {
                return sInstance;
            }
        }
    }

    public static void init(Context context, Analyzer.AnalyzerFactory factory) {
        // Locking on the class makes concurrent init calls build and assign one at a time, and the
        // last one to run wins.
        synchronized(MtAnalyzer.class) {
            if (PatchProxy.isSupport(new Object[]{context, factory}, (Object)null, changeQuickRedirect, true, 23362, new Class[]{Context.class, Analyzer.AnalyzerFactory.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context, factory}, (Object)null, changeQuickRedirect, true, 23362, new Class[]{Context.class, Analyzer.AnalyzerFactory.class}, Void.TYPE);
            } else {
                sInstance = new MtAnalyzer(context, factory);
            }
        }
    }

    public Analyzer getAnalyzer() {
        return this.mAnalyzer;
    }

    public void onStart(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 23364, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 23364, new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        // The activity is not handed to the analyzer here. It is wrapped with this instance in an
        // MtAnalyzer$1 and committed to the bus, so its effect depends on when the bus runs it.
        mAnalyseBus.commit(new MtAnalyzer$1(this, activity));
    }

    public void onStop(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 23365, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 23365, new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        // Same pattern as onStart, using an MtAnalyzer$2 committed to the bus.
        mAnalyseBus.commit(new MtAnalyzer$2(this, activity));
    }

    public void logEvent(String eventName, Map<String, Object> data) {
        if (PatchProxy.isSupport(new Object[]{eventName, data}, this, changeQuickRedirect, false, 23366, new Class[]{String.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{eventName, data}, this, changeQuickRedirect, false, 23366, new Class[]{String.class, Map.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(eventName) && eventName.equalsIgnoreCase("MPT")) {
            // MPT events are dropped
        } else {
            try {
                Statistics.getChannel();
                if (!TextUtils.isEmpty(eventName) && eventName.equalsIgnoreCase("MGE")) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("nm", "mge");
                    if (data.get("bid") != null) {
                        jsonObject.put("val_bid", data.get("bid"));
                    }

                    if (data.get("cid") != null) {
                        jsonObject.put("val_cid", data.get("cid"));
                    }

                    if (data.get("val") != null) {
                        JSONObject geparameter = new JSONObject();
                        JSONObject customJson = new JSONObject();
                        customJson.put("analyse_val", data.get("val"));
                        geparameter.put("custom", customJson);
                        jsonObject.put("val_val", geparameter);
                    }

                    if (data.get("act") != null) {
                        jsonObject.put("val_act", data.get("act"));
                    }

                    if (data.get("lab") != null) {
                        jsonObject.put("val_lab", data.get("lab"));
                    }
                }
            } catch (Exception e) {
            }

            // Reached for every name except MPT in any letter case, including null or empty names.
            // The name and map go to the bus in an MtAnalyzer$3, and any exception in the try
            // block above is swallowed first, so it never stops this commit.
            this.mAnalyseBus.commit(new MtAnalyzer$3(this, eventName, data));
        }
    }

    public void launchReport(Map<String, Object> content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, 23367, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, 23367, new Class[]{Map.class}, Void.TYPE);
        } else {
            // Sent at once rather than through the bus, with "launch" as the type string given to
            // reportInfo.
            this.mAnalyzer.reportInfo(content, "launch");
        }
    }

    public void settingReport(Map<String, Object> content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, 23368, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, 23368, new Class[]{Map.class}, Void.TYPE);
        } else {
            // Same as launchReport but with the type "chset".
            this.mAnalyzer.reportInfo(content, "chset");
        }
    }
}
