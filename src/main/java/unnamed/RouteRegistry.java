package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the route callbacks that want to hear when the app comes back to the foreground. Its
 * foreground listener is held here strongly, since AppLifecycleManager keeps listeners weakly.
 */
public class RouteRegistry {
    private static final List<RouteCallback> callbacks = new ArrayList<>();
    private static final AppLifecycleManager.ForegroundListener foregroundListener = new AppLifecycleManager.ForegroundListener() {
        @Override
        public void onForeground(Activity activity) {
            for (RouteCallback callback : new ArrayList<>(callbacks)) {
                callback.onForeground(activity);
            }
        }
    };

    public static AppLifecycleManager.ForegroundListener getForegroundListener() {
        return foregroundListener;
    }

    /** The callback hears the foreground events that reach the given listener. */
    public static void register(AppLifecycleManager.ForegroundListener listener, RouteCallback callback) {
        if (listener == foregroundListener && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }
}
