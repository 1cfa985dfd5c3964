package unnamed;

/**
 * One action on a group cart, named by its path: /cart/lock, /cart/unlock or /cart/cancel (the
 * owner cancels the cart, anyone else leaves it). The answer is the group cart, none for a cancel.
 */
public class CartActionRequest extends ApiRequest<ApiResponse> {

    public CartActionRequest(String path, String cartId, Listeners.Listener<ApiResponse> listener, Listeners.ErrorListener errorListener) {
        super(Method.POST, ApiEnvConfig.getInstance().getApiVersion(path), path, listener, errorListener);
        addParam("cart_id", cartId == null ? "" : cartId);
    }

    @Override
    public ApiResponse parseResponse(String response) throws Exception {
        return new ApiResponse(response, MultiPersonCart.class);
    }
}
