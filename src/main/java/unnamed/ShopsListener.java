package unnamed;

import com.android.volley.VolleyError;

import java.util.List;

/**
 * Ends ShopCartManager3.syncShops: carts the server holds for shops this device does not know yet
 * are loaded, and the callback hears which shops were sent.
 */
public class ShopsListener implements Listeners.Listener<ApiResponse>, Listeners.ErrorListener {
    private final ShopCartManager3 manager;
    private final ShopsCallback callback;
    private final List<ShopCart> shopCarts;

    public ShopsListener(ShopCartManager3 manager, ShopsCallback callback, List<ShopCart> shopCarts) {
        this.manager = manager;
        this.callback = callback;
        this.shopCarts = shopCarts;
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (response.code == 0 && response.data instanceof CartStatusInfo) {
            manager.initFromOrders(((CartStatusInfo) response.data).globalShopcartList);
            callback.onShopsSynced(shopCarts);
        } else {
            callback.onShopsSyncFailed(shopCarts);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onShopsSyncFailed(shopCarts);
    }
}
