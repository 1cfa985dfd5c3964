package unnamed;

import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Ends ShopCartManager3.fetchFoodDetail: each shop's sku rows update the carts (sold-out lines
 * leave the store, the others are cut to their stock), then the count listeners and the callback
 * are told.
 */
public class FoodDetailListener implements Listeners.Listener<ApiResponse>, Listeners.ErrorListener {
    private final ShopCartManager3 manager;
    private final FoodDetailCallback callback;

    public FoodDetailListener(ShopCartManager3 manager, FoodDetailCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (response.code != 0 || !(response.data instanceof JSONArray)) {
            callback.onFoodDetailFailed();
            return;
        }
        JSONArray shops = (JSONArray) response.data;
        for (int i = 0; i < shops.length(); i++) {
            JSONObject shop = shops.optJSONObject(i);
            if (shop != null) {
                manager.loadFoodsFromJson(shop.optLong("poi_id"), shop.optJSONArray("foods"));
            }
        }
        manager.notifyListeners();
        callback.onFoodDetailLoaded();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onFoodDetailFailed();
    }
}
