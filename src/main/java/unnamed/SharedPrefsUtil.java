package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user store's preferences (e.g. the names of accounts that logged in on this device).
 */
public final class SharedPrefsUtil {
    private static final String NAME = "takeout_user";

    private SharedPrefsUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
