package unnamed;

import com.google.gson.Gson;

import java.util.List;

/**
 * Asks the server where the given carts stand: which shops can take an order here and whether some
 * do not deliver here. The server keeps nothing of them.
 */
public class ShopExtraTask extends ApiRequest<ApiResponse> {
    private static final String PATH = "/cart/status";

    public ShopExtraTask(List<ShopCart> shopCarts, ShopExtraListener listener) {
        super(Method.POST, ApiEnvConfig.getInstance().getApiVersion(PATH), PATH, listener, listener);
        addParam("shop_carts", new Gson().toJson(shopCarts));
    }

    @Override
    public ApiResponse parseResponse(String response) throws Exception {
        return new ApiResponse(response, CartStatusInfo.class);
    }
}
