package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.passport.pojo.User;

import java.util.UUID;

/**
 * Small app-wide helpers around the user's device state: the clean-up before the app restarts
 * itself, the push token, the signed-in user's avatar and the IM database location.
 */
public class AppCleaner {
    private static final String PREFS = "push";
    private static final String KEY_TOKEN = "push_token";

    /**
     * Clears what the app left on the device before its process is ended for a restart: the
     * notifications it posted, whose intents would lead into the old process state.
     */
    public static void clean(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }

    /**
     * The device's push registration token. This build has no push service to register with, so
     * the token is issued here once per install and kept in the "push" preferences.
     */
    public static synchronized String getToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (TextUtils.isEmpty(token)) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }

    /**
     * The avatar URL of the signed-in user; null when nobody is signed in.
     */
    public static String getUserHead(Context context) {
        User user = UserController.getInstance().getUser();
        return user == null ? null : user.avatarurl;
    }

    /**
     * The folder that holds the IM client's database, inside the app's databases folder.
     */
    public static String getImDatabasePath(Context context) {
        return context == null ? null : context.getDatabasePath("im").getAbsolutePath();
    }
}
