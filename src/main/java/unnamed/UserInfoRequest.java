package unnamed;

import com.google.gson.Gson;
import com.meituan.passport.pojo.User;

import org.json.JSONObject;

import java.util.Map;

/**
 * Asks for the logged-in user's details by the params given (the token).
 */
public class UserInfoRequest extends ApiRequest<User> {

    public UserInfoRequest(Map<String, String> params, Listeners.Listener<User> listener, Listeners.ErrorListener errorListener) {
        super(1, ApiEnvConfig.getInstance().getApiVersion("/user/info"), "/user/info", listener, errorListener);
        for (Map.Entry<String, String> param : params.entrySet()) {
            addParam(param.getKey(), param.getValue());
        }
    }

    /** A non-zero code fails with the answer's msg. */
    @Override
    public User parseResponse(String response) throws Exception {
        JSONObject json = new JSONObject(response);
        if (json.optInt("code") != 0) {
            throw new Exception(json.optString("msg"));
        }
        return new Gson().fromJson(json.getJSONObject("data").toString(), User.class);
    }
}
