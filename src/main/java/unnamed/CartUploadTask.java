package unnamed;

import com.google.gson.Gson;

import java.util.List;

/**
 * Sends every shop's cart to the server, which keeps the newer copy of each, and answers with all of
 * the user's carts there.
 */
public class CartUploadTask extends ApiRequest<ApiResponse> {
    private static final String PATH = "/cart/upload";

    public CartUploadTask(List<ShopCart> shopCarts, UploadListener listener) {
        super(Method.POST, ApiEnvConfig.getInstance().getApiVersion(PATH), PATH, listener, listener);
        addParam("shop_carts", new Gson().toJson(shopCarts));
    }

    @Override
    public ApiResponse parseResponse(String response) throws Exception {
        return new ApiResponse(response, CartStatusInfo.class);
    }
}
