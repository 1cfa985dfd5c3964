package unnamed;

import android.app.Activity;

/**
 * Told by RouteRegistry when the app returns to the foreground; by default it does nothing.
 */
public interface RouteCallback {

    default void onForeground(Activity activity) {
    }
}
