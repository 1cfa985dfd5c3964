package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The update check's saved state: the token sent with a refreshing check and whether the next
 * check refreshes it, and whether diff updates failed on this device.
 */
public final class UpdatePreferences {

    private static final String NAME = "uptodate";

    private UpdatePreferences() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getToken(Context context) {
        return prefs(context).getString("token", "");
    }

    public static void setRefreshToken(Context context, boolean refresh) {
        prefs(context).edit().putBoolean("refresh_token", refresh).apply();
    }

    public static boolean isDiffFailed(Context context) {
        return prefs(context).getBoolean("diff_failed", false);
    }

    public static void setDiffFailed(Context context, boolean failed) {
        prefs(context).edit().putBoolean("diff_failed", failed).apply();
    }
}
