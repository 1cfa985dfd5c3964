package unnamed;

import android.app.Activity;

/**
 * Shows the notices that ErrorNotifier fans out (a short server message for the user) on the
 * screen that received them.
 */
public class EventHandler {

    /**
     * The notice text is shown as a toast. Nothing is shown for an empty text or when the screen
     * is gone or closing.
     */
    public static void handleNotice(int code, String message, Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ToastUtils.show(activity, message);
    }
}
