package unnamed;

import org.json.JSONObject;

/**
 * Asks for the Mine tab's model: header text, user, VIP, settings, messages and the function cards.
 */
public class CardRequest extends ApiRequest<CategoryResponse> {

    public CardRequest(Listeners.Listener<CategoryResponse> listener, Listeners.ErrorListener errorListener) {
        super(1, ApiEnvConfig.getInstance().getApiVersion("/user/mine"), "/user/mine", listener, errorListener);
    }

    /** A non-zero code fails with the answer's msg. */
    @Override
    public CategoryResponse parseResponse(String response) throws Exception {
        JSONObject json = new JSONObject(response);
        if (json.optInt("code") != 0) {
            throw new Exception(json.optString("msg"));
        }
        JSONObject data = json.optJSONObject("data");
        return CategoryResponse.fromJson2(data == null ? null : data.toString());
    }
}
