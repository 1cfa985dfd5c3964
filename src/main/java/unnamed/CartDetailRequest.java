/*
 * Sends a POST to /cart/detail with the shop id and cart id, and parses the reply into a
 * MultiPersonCart.
 */
package unnamed;

/**
 * Fetches a group cart as the user sees it.
 */
public class CartDetailRequest extends ApiRequest<ApiResponse> {
    private static final String PATH = "/cart/detail";

    public CartDetailRequest(long poiId, String cartId, Listeners.Listener<ApiResponse> listener, Listeners.ErrorListener errorListener) {
        super(Method.POST, ApiEnvConfig.getInstance().getApiVersion(PATH), PATH, listener, errorListener);
        addParam("poi_id", String.valueOf(poiId));
        // A null cart id goes out as an empty value, so the parameter is always present.
        addParam("cart_id", cartId == null ? "" : cartId);
    }

    @Override
    public ApiResponse parseResponse(String response) throws Exception {
        return new ApiResponse(response, MultiPersonCart.class);
    }
}
