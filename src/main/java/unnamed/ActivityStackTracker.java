package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import com.meituan.android.common.statistics.Interface.AbsEnvironment;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Follows the started screens (a stack, the last started on top) and reports the exposure of the
 * list rows they register: a row counts as seen once at least half of it is on screen, and is
 * then written once per visit of its screen as a statistics "view" event under its report key and
 * position. A new visit (push) or a refresh of the list (clearTop) lets the rows count again.
 */
public class ActivityStackTracker {
    private static ActivityStackTracker instance;
    private static AbsEnvironment environment;
    private final List<WeakReference<Activity>> stack = new ArrayList<>();
    private final Map<Activity, Set<String>> reported = new WeakHashMap<>();

    public static synchronized ActivityStackTracker getInstance() {
        if (instance == null) {
            instance = new ActivityStackTracker();
        }
        return instance;
    }

    /**
     * Called once at start-up; closed screens leave the stack, and the environment's city and
     * position go with every exposure.
     */
    public static void init(Application app, AbsEnvironment env) {
        environment = env;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public void onActivityDestroyed(Activity activity) {
                getInstance().remove(activity);
            }
        });
    }

    /**
     * The screen was started: it goes on top of the stack, and a new visit begins for it.
     */
    public void push(Activity activity) {
        remove(activity);
        stack.add(new WeakReference<>(activity));
        reported.put(activity, new HashSet<String>());
    }

    /**
     * The screen's list was reloaded: its rows count as not yet seen.
     */
    public void clearTop(Activity activity) {
        if (activity != null) {
            reported.put(activity, new HashSet<String>());
        }
    }

    /**
     * Registers a list row bound at the position; it is reported once it is on screen.
     */
    public void register(final String key, final View view, final int index) {
        if (key == null || view == null) {
            return;
        }
        view.post(new Runnable() {
            @Override
            public void run() {
                report(key, view, index);
            }
        });
    }

    /**
     * Same as register.
     */
    public void track(String key, View view, int index) {
        register(key, view, index);
    }

    /**
     * A view without a position.
     */
    public void registerView(String key, View view) {
        register(key, view, -1);
    }

    private void remove(Activity activity) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a == null || a == activity) {
                stack.remove(i);
            }
        }
    }

    private void report(String key, View view, int index) {
        Activity activity = findActivity(view.getContext());
        Rect visible = new Rect();
        if (activity == null || !view.isShown() || !view.getGlobalVisibleRect(visible) || visible.height() * 2 < view.getHeight()) {
            return;
        }
        Set<String> seen = reported.get(activity);
        if (seen == null) {
            seen = new HashSet<>();
            reported.put(activity, seen);
        }
        if (!seen.add(key + "#" + index)) {
            return;
        }
        EventInfo eventInfo = new EventInfo();
        eventInfo.nm = EventName.MGE;
        eventInfo.event_type = "view";
        eventInfo.val_bid = key;
        if (index >= 0) {
            eventInfo.index = String.valueOf(index);
        }
        if (environment != null) {
            Map<String, Object> lab = new HashMap<>();
            lab.put("city_id", environment.getCityId());
            lab.put("lat", environment.getLat());
            lab.put("lng", environment.getLng());
            eventInfo.val_lab = lab;
        }
        Statistics.getChannel().writeEvent(eventInfo);
    }

    /**
     * The view's screen; the top of the stack when the view's context is not an activity.
     */
    private Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a != null) {
                return a;
            }
        }
        return null;
    }
}
