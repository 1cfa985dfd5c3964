package unnamed;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.sankuai.meituan.takeoutnew.model.AppConfig;
import com.sankuai.meituan.takeoutnew.model.Splash;
import com.sankuai.meituan.takeoutnew.model.WelcomeAd;

import org.json.JSONObject;

/**
 * Fetches the app config for one config set: appId names the set and version the one the client
 * holds ("0" for none). The answer is {"code":0,"msg":"","data":{...}}; data becomes an AppConfig,
 * an answer without data gives null (nothing is stored), and a non-zero code reaches the error
 * listener as an ApiError.
 */
public class ConfigRequest extends ApiRequest<AppConfig> {
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(WelcomeAd.class, (JsonDeserializer<WelcomeAd>) (json, type, context) -> new WelcomeAd(toJsonObject(json.toString())))
            .registerTypeAdapter(Splash.class, (JsonDeserializer<Splash>) (json, type, context) -> new Splash(toJsonObject(json.toString())))
            .create();
    private final String appId;

    public ConfigRequest(String appId, String version, Listeners.Listener<AppConfig> listener, Listeners.ErrorListener errorListener) {
        super(Method.POST, ApiEnvConfig.getInstance().getApiVersion("/config"), "/config", listener, errorListener);
        this.appId = appId;
        addParam("app_id", appId);
        addParam("config_version", version);
    }

    public String getAppId() {
        return appId;
    }

    @Override
    public AppConfig parseResponse(String response) throws Exception {
        JSONObject answer = new JSONObject(response);
        if (answer.optInt("code") != 0) {
            ApiError error = new ApiError(answer.optString("msg"));
            error.setCode(answer.optInt("code"));
            throw error;
        }
        JSONObject data = answer.optJSONObject("data");
        return data == null ? null : GSON.fromJson(data.toString(), AppConfig.class);
    }

    private static JSONObject toJsonObject(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }
}
