package unnamed;

import android.content.Context;

/**
 * The network facts the push service sends and watches.
 */
public class NetworkHelper {
    private final Context context;

    public NetworkHelper(Context context) {
        this.context = context;
    }

    /** 0 none, 1 wifi, 3 2g, 4 3g, 5 4g, -1 unknown (see NetworkUtils.getNetworkType2). */
    public int networkType() {
        return NetworkUtils.getNetworkType2(context);
    }

    public static boolean isConnected(Context context) {
        return NetworkUtils.getNetworkType2(context) > 0;
    }
}
