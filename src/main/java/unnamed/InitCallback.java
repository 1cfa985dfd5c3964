package unnamed;

import android.content.Context;

/**
 * Told once the request queue is up.
 */
public interface InitCallback {

    void postInit(Context context);
}
