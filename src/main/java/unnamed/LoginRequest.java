package unnamed;

import org.json.JSONException;

/**
 * Binds a passport login to the takeout account: sends the passport token and whether the login
 * was verified by SMS.
 */
public class LoginRequest extends ApiRequest<ApiResponse> {

    public LoginRequest(String token, int smsVerified, Listeners.Listener<ApiResponse> listener, Listeners.ErrorListener errorListener) {
        super(1, ApiEnvConfig.getInstance().getApiVersion("/user/login"), "/user/login", listener, errorListener);
        addParam("token", token);
        addParam("sms_verified", String.valueOf(smsVerified));
    }

    @Override
    public ApiResponse parseResponse(String response) throws JSONException {
        return new ApiResponse(response, Object.class);
    }
}
