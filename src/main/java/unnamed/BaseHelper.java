package unnamed;

import android.content.Context;

/**
 * Gives out the device's union id; poolSize is how many ids may be handed out ahead.
 */
public abstract class BaseHelper {
    protected final Context context;
    protected final int poolSize;

    public BaseHelper(Context context, int poolSize) {
        this.context = context == null ? null : context.getApplicationContext();
        this.poolSize = poolSize;
    }

    public abstract String getUnionid();
}
