package unnamed;

import com.google.gson.JsonObject;

/** Holds the "global_config" block of the last server config for this process. */
public final class GlobalConfigHolder {
    private static volatile JsonObject globalConfig;

    private GlobalConfigHolder() {
    }

    public static void set(JsonObject config) {
        globalConfig = config;
    }
}
