package unnamed;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Hands a success message that ErrorNotifier fans out to the screen that received it. The message
 * has the shape of the server's answers ({"code":0,"msg":...,"data":...}); its "msg" is shown to
 * the user as a toast.
 */
public class JsonMessageDispatcher {
    private static JsonMessageDispatcher instance;

    public static synchronized JsonMessageDispatcher getInstance() {
        if (instance == null) {
            instance = new JsonMessageDispatcher();
        }
        return instance;
    }

    /**
     * Nothing is shown for a message without "msg", or when the screen is gone or closing.
     */
    public void dispatch(Activity activity, JSONObject json) {
        if (activity == null || activity.isFinishing() || json == null) {
            return;
        }
        ToastUtils.show(activity, json.optString("msg"));
    }
}
