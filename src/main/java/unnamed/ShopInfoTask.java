package unnamed;

/**
 * Asks the server where the user's carts kept there stand: which shops can take an order here and
 * whether some do not deliver here.
 */
public class ShopInfoTask extends ApiRequest<ApiResponse> {
    private static final String PATH = "/cart/status";

    public ShopInfoTask(ShopInfoListener listener) {
        super(Method.GET, ApiEnvConfig.getInstance().getApiVersion(PATH), PATH, listener, listener);
    }

    @Override
    public ApiResponse parseResponse(String response) throws Exception {
        return new ApiResponse(response, CartStatusInfo.class);
    }
}
