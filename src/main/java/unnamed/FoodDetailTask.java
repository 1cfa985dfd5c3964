package unnamed;

import org.json.JSONObject;

/**
 * Asks the server for the current stock of every sku in the user's carts. The answer's data is a
 * JSON array with one object per shop: its "poi_id" and a "foods" array of sku rows ("id",
 * "spu_id", "name", "stock").
 */
public class FoodDetailTask extends ApiRequest<ApiResponse> {
    private static final String PATH = "/cart/fooddetail";

    public FoodDetailTask(FoodDetailListener listener) {
        super(Method.GET, ApiEnvConfig.getInstance().getApiVersion(PATH), PATH, listener, listener);
    }

    @Override
    public ApiResponse parseResponse(String response) throws Exception {
        JSONObject json = new JSONObject(response);
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.code = json.optInt("code");
        apiResponse.msg = json.optString("msg");
        apiResponse.data = json.optJSONArray("data");
        return apiResponse;
    }
}
