/*
 * Sends a POST to /cart/check with the last known update time and the cart id, and parses the
 * reply into a CartCheckInfo.
 */
package unnamed;

/**
 * Asks whether a group cart changed after the given update time.
 */
public class CartCheckRequest extends ApiRequest<ApiResponse> {
    private static final String PATH = "/cart/check";

    public CartCheckRequest(long lastUpdateTime, String cartId, Listeners.Listener<ApiResponse> listener, Listeners.ErrorListener errorListener) {
        super(Method.POST, ApiEnvConfig.getInstance().getApiVersion(PATH), PATH, listener, errorListener);
        addParam("last_update_time", String.valueOf(lastUpdateTime));
        // A null cart id is sent as an empty value, so the parameter is always present.
        addParam("cart_id", cartId == null ? "" : cartId);
    }

    @Override
    public ApiResponse parseResponse(String response) throws Exception {
        return new ApiResponse(response, CartCheckInfo.class);
    }
}
