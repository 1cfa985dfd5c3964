package unnamed;

import com.google.gson.Gson;
import com.sankuai.meituan.takeoutnew.model.ShopCartItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts a group cart at a shop (no cart id yet) or changes the user's part of one: the goods of
 * the given cart lines (none sent leaves them as they are) and the remark (title). The answer is
 * the group cart.
 */
public class ShareBillRequest extends ApiRequest<ApiResponse> {
    private static final String PATH = "/cart/modify";

    public ShareBillRequest(long poiId, String cartId, String address, String title, String head, List<ShopCartItem> carts,
            Listeners.Listener<ApiResponse> listener, Listeners.ErrorListener errorListener) {
        super(Method.POST, ApiEnvConfig.getInstance().getApiVersion(PATH), PATH, listener, errorListener);
        addParam("poi_id", String.valueOf(poiId));
        addParam("cart_id", cartId == null ? "" : cartId);
        addParam("address", address == null ? "" : address);
        if (title != null) {
            addParam("title", title);
        }
        addParam("head", head);
        if (carts != null) {
            addParam("shop_carts", shopCarts(poiId, carts));
        }
    }

    private static String shopCarts(long poiId, List<ShopCartItem> items) {
        List<Map<String, Object>> products = new ArrayList<>();
        for (ShopCartItem item : items) {
            if (item.food == null) {
                continue;
            }
            Map<String, Object> product = new HashMap<>();
            product.put("spu_id", item.food.getSpuId());
            product.put("sku_id", item.food.getSkuId());
            product.put("count", item.food.getCount());
            products.add(product);
        }
        Map<String, Object> shopCart = new HashMap<>();
        shopCart.put("poi_id", poiId);
        shopCart.put("product_list", products);
        List<Map<String, Object>> shopCarts = new ArrayList<>();
        shopCarts.add(shopCart);
        return new Gson().toJson(shopCarts);
    }

    @Override
    public ApiResponse parseResponse(String response) throws Exception {
        return new ApiResponse(response, MultiPersonCart.class);
    }
}
