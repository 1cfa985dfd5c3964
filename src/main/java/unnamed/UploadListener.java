package unnamed;

import com.android.volley.VolleyError;

/**
 * Takes the server's answer to an upload: the cart is clean again, and the carts the server holds
 * for shops this device does not know yet are loaded. A failure leaves the cart dirty for the next
 * sync.
 */
public class UploadListener implements Listeners.Listener<ApiResponse>, Listeners.ErrorListener {
    private final ShopCartManager3 manager;

    public UploadListener(ShopCartManager3 manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (response.code == 0 && response.data instanceof CartStatusInfo) {
            manager.clearDirty();
            manager.initFromOrders(((CartStatusInfo) response.data).globalShopcartList);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
