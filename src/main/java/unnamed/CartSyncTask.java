package unnamed;

import com.google.gson.Gson;

import java.util.List;

/**
 * Sends the changed carts to the server, which takes them as they are (a cart marked isDelete is
 * dropped), and answers with all of the user's carts there.
 */
public class CartSyncTask extends ApiRequest<ApiResponse> {
    private static final String PATH = "/cart/sync";

    public CartSyncTask(List<ShopCart> shopCarts, SyncListener listener) {
        super(Method.POST, ApiEnvConfig.getInstance().getApiVersion(PATH), PATH, listener, listener);
        addParam("shop_carts", new Gson().toJson(shopCarts));
    }

    @Override
    public ApiResponse parseResponse(String response) throws Exception {
        return new ApiResponse(response, CartStatusInfo.class);
    }
}
