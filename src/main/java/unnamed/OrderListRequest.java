package unnamed;

import org.json.JSONObject;

/**
 * Asks for one of the logged-in user's order lists: 0 all orders, 1 those to comment on, 2 those
 * with a refund.
 */
public class OrderListRequest extends ApiRequest<OrderListData> {

    public OrderListRequest(int type, Listeners.Listener<OrderListData> listener, Listeners.ErrorListener errorListener) {
        super(Method.POST, ApiEnvConfig.getInstance().getApiVersion("/order/list"), "/order/list", listener, errorListener);
        addParam("type", String.valueOf(type));
    }

    /** A non-zero code fails with the answer's msg. */
    @Override
    public OrderListData parseResponse(String response) throws Exception {
        JSONObject json = new JSONObject(response);
        if (json.optInt("code") != 0) {
            throw new Exception(json.optString("msg"));
        }
        return OrderListData.fromJson(json.optJSONObject("data"));
    }
}
