package unnamed;

import com.android.volley.VolleyError;

/**
 * Ends ShopCartManager3.fetchShopExtra: the cart status is reported to the statistics and
 * handed to the callback.
 */
public class ShopExtraListener implements Listeners.Listener<ApiResponse>, Listeners.ErrorListener {
    private final ShopCartManager3 manager;
    private final ShopInfoCallback callback;

    public ShopExtraListener(ShopCartManager3 manager, ShopInfoCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (response.code == 0 && response.data instanceof CartStatusInfo) {
            manager.reportCartStatus((CartStatusInfo) response.data);
            callback.onCartStatus((CartStatusInfo) response.data);
        } else {
            callback.onCartStatusFailed();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onCartStatusFailed();
    }
}
