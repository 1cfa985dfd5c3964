package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The download preferences: DownloadManager keeps each URL's state JSON here under the MD5 of the
 * URL.
 */
public class DownloadPrefs {

    private static DownloadPrefs instance;
    private final SharedPreferences prefs;

    private DownloadPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("download_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized DownloadPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadPrefs(context);
        }
        return instance;
    }

    public void putString2(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
