package unnamed;

import com.android.volley.VolleyError;

/**
 * Ends a sync: an accepted sync leaves the cart clean. The waiting callback runs either way, so a
 * logout is not held up by the network.
 */
public class SyncListener implements Listeners.Listener<ApiResponse>, Listeners.ErrorListener {
    private final ShopCartManager3 manager;
    private final ShopCartManager3.Callback2 callback;

    public SyncListener(ShopCartManager3 manager, ShopCartManager3.Callback2 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (response.code == 0) {
            manager.clearDirty();
        }
        callback.onReady();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onReady();
    }
}
