/*
 * Sends a GET for nearby addresses with the builder's params and parses the JSON answer into an
 * ApiResponse.
 */
package unnamed;

import com.sankuai.meituan.takeoutnew.model.AddressItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * Searches the addresses near a point. The answer's data array becomes an ArrayList of
 * AddressItem in ApiResponse.data.
 */
public class SearchRequest extends ApiRequest<ApiResponse> {

    public SearchRequest(SearchRequestBuilder builder, Listeners.Listener<ApiResponse> listener, Listeners.ErrorListener errorListener) {
        super(Method.GET, ApiEnvConfig.getInstance().getApiVersion("/user/address/search"), "/user/address/search", listener, errorListener);
        // The params are added in the builder's insertion order.
        for (Map.Entry<String, String> param : builder.getParams().entrySet()) {
            addParam(param.getKey(), param.getValue());
        }
    }

    @Override
    public ApiResponse parseResponse(String response) throws Exception {
        JSONObject json = new JSONObject(response);
        ApiResponse apiResponse = new ApiResponse();
        // optInt and optString give 0 and an empty string when code or msg is missing.
        apiResponse.code = json.optInt("code");
        apiResponse.msg = json.optString("msg");
        JSONArray array = json.optJSONArray("data");
        ArrayList<AddressItem> items = new ArrayList<>();
        // A missing or non-array data field yields an empty list rather than null. An element that
        // is not an object reaches AddressItem as null, because optJSONObject returns null for it.
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(new AddressItem(array.optJSONObject(i)));
        }
        apiResponse.data = items;
        return apiResponse;
    }
}
