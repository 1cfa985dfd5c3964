package unnamed;

import android.content.Context;

/**
 * Gives out the device's union id; poolSize is how many ids may be handed out ahead. Also holds
 * the shared debug switch of the network base library's helpers.
 */
public abstract class BaseHelper {

    /** Debug logging of the reporters; off in the shipped app. */
    public static boolean DEBUG = false;

    protected final Context context;
    protected final int poolSize;

    public BaseHelper(Context context, int poolSize) {
        this.context = context == null ? null : context.getApplicationContext();
        this.poolSize = poolSize;
    }

    public abstract String getUnionid();
}
