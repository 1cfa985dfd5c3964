/*
 * Sends an address add or edit as a POST, with each constructor argument as one form param. The
 * answer is read into an ApiResponse holding its code, its msg and its raw data object.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Adds or edits one of the user's delivery addresses. Coordinates are microdegrees. The answer's
 * data object (with "address_id" for a new address) is kept in ApiResponse.data.
 */
public class AddressSubmitRequest extends ApiRequest<ApiResponse> {

    public AddressSubmitRequest(String operation, int editType, int addressId, String userName, String address, String phone, int lat, int lng, String gender, String addrUuid, String bindType, int gdType, String houseNumber, Listeners.Listener<ApiResponse> listener, Listeners.ErrorListener errorListener) {
        // ApiEnvConfig supplies the version for this path, so the URL is host + version + path and
        // the signature covers version + path.
        super(Method.POST, ApiEnvConfig.getInstance().getApiVersion("/user/address/submit"), "/user/address/submit", listener, errorListener);
        addParam("operation", operation);
        addParam("edit_type", String.valueOf(editType));
        // Int arguments are always sent as decimal strings, so a zero id or coordinate still goes
        // out; String arguments that are null are dropped by addParam.
        addParam("address_id", String.valueOf(addressId));
        addParam("name", userName);
        addParam("address", address);
        addParam("phone", phone);
        addParam("latitude", String.valueOf(lat));
        addParam("longitude", String.valueOf(lng));
        addParam("gender", gender);
        addParam("addr_uuid", addrUuid);
        addParam("bind_type", bindType);
        addParam("gd_type", String.valueOf(gdType));
        addParam("house_number", houseNumber);
    }

    @Override
    public ApiResponse parseResponse(String response) throws Exception {
        // A body that is not JSON throws here, and ApiRequest.parseNetworkResponse hands it to the
        // error listener as a RequestError. A missing code gives 0, a missing msg gives "", and a
        // missing or non-object data gives null.
        JSONObject json = new JSONObject(response);
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.code = json.optInt("code");
        apiResponse.msg = json.optString("msg");
        apiResponse.data = json.optJSONObject("data");
        return apiResponse;
    }
}
