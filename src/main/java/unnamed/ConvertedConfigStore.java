package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Keeps the two conversion configs of the server config, each in its own preference file. An
 * update replaces the whole content of both files.
 */
public class ConvertedConfigStore {
    private static ConvertedConfigStore instance;
    private final Context context;

    private ConvertedConfigStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ConvertedConfigStore getInstance(Context context) {
        if (instance == null) {
            instance = new ConvertedConfigStore(context);
        }
        return instance;
    }

    public void update(Map<String, String> primary, Map<String, String> secondary) {
        replace("converted_config_primary", primary);
        replace("converted_config_secondary", secondary);
    }

    private void replace(String file, Map<String, String> values) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().clear();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }
}
