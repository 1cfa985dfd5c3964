package unnamed;

/**
 * Asks the server to forget the location it keeps for this device, as the local extended params
 * are cleared with it (LocationUtil.clearLocationCache).
 */
public class ClearLocationRequest extends ApiRequest<ApiResponse> {

    public ClearLocationRequest(Listeners.Listener<ApiResponse> listener, Listeners.ErrorListener errorListener) {
        super(Method.POST, ApiEnvConfig.getInstance().getApiVersion("/user/location/clear"), "/user/location/clear", listener, errorListener);
    }

    @Override
    public ApiResponse parseResponse(String response) throws Exception {
        return new ApiResponse(response, Object.class);
    }
}
