package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Switches the status bar of the page shown between light (dark icons, while the list rests) and
 * dark (while it scrolls).
 */
public final class StatusBarHelper {
    private static Activity activity;

    private StatusBarHelper() {
    }

    /** The page whose status bar is switched; null when it goes. */
    public static void attach(Activity page) {
        activity = page;
    }

    public static void enableLight() {
        setLight(true);
    }

    public static void disableLight() {
        setLight(false);
    }

    private static void setLight(boolean light) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
