package unnamed;

import android.content.Context;

/**
 * The log-report switches: holds the context that SwitcherPreferences reads its file through, and
 * answers whether a report type is on. A type is on until the remote config has stored it off.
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

    public boolean isEnabled(String type) {
        return SwitcherPreferences.getBooleanOrDefault(type, true);
    }
}
