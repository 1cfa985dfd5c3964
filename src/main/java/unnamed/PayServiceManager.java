package unnamed;

import android.content.Context;

/**
 * Holds the application context the pay services run with; PayConfigManager.init gives it.
 */
public final class PayServiceManager {
    private static final PayServiceManager INSTANCE = new PayServiceManager();
    private Context context;

    private PayServiceManager() {
    }

    public static PayServiceManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the application context, so an Activity passed in is not held. */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
