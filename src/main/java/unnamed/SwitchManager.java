package unnamed;

import android.content.Context;

import com.sankuai.meituan.takeoutnew.model.AppInfo;

/**
 * The log-report switches: holds the context that SwitcherPreferences reads its file through, and
 * answers whether a report type is on. A type is on until the remote config has stored it off.
 * The config is fetched at start (WelcomeActivity).
 */
public final class SwitchManager {

    private static final SwitchManager INSTANCE = new SwitchManager();
    private Context context;

    private SwitchManager() {
    }

    public static SwitchManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Fetches the switch config (RemoteConfigFetcher) for the app's config set when the stored one
     * is older than the interval the server last set, five minutes before any; the listener hears
     * the outcome.
     */
    public void updateConfig(ConfigListener listener) {
        long age = System.currentTimeMillis() - SwitcherPreferences.getLong("config_modified_time_key");
        if (age >= SwitcherPreferences.getLongOrDefault("cfg_req_interval_key", 300000L)) {
            RemoteConfigFetcher.fetchConfig(new ConfigRequest(AppInfo.WAIMAI_APP_ID, "0", null, null), listener);
        }
    }

    public boolean isEnabled(String type) {
        return SwitcherPreferences.getBooleanOrDefault(type, true);
    }
}
