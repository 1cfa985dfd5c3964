package unnamed;

import com.google.gson.Gson;

import java.util.List;

/**
 * Sends the given shops' carts to the server, which takes them as they are, and answers with all of
 * the user's carts there.
 */
public class ShopsSyncTask extends ApiRequest<ApiResponse> {
    private static final String PATH = "/cart/sync";

    public ShopsSyncTask(List<ShopCart> shopCarts, ShopsListener listener) {
        super(Method.POST, ApiEnvConfig.getInstance().getApiVersion(PATH), PATH, listener, listener);
        addParam("shop_carts", new Gson().toJson(shopCarts));
    }

    @Override
    public ApiResponse parseResponse(String response) throws Exception {
        return new ApiResponse(response, CartStatusInfo.class);
    }
}
