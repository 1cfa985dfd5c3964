package unnamed;

import org.json.JSONObject;

/**
 * Asks for the logged-in user's order in progress, which the bottom bar shows in place of the
 * weather.
 */
public class WeatherRequestTask extends ApiRequest<OrderInfo2> {

    public WeatherRequestTask(final RequestCallback<OrderInfo2> callback) {
        super(Method.POST, ApiEnvConfig.getInstance().getApiVersion("/order/status/latest"), "/order/status/latest",
                callback::onSuccess, error -> callback.onError());
    }

    /** A non-zero code fails with the answer's msg. */
    @Override
    public OrderInfo2 parseResponse(String response) throws Exception {
        JSONObject json = new JSONObject(response);
        if (json.optInt("code") != 0) {
            throw new Exception(json.optString("msg"));
        }
        return OrderInfo2.fromJson(json.optJSONObject("data"));
    }
}
