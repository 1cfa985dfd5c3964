package unnamed;

import com.sankuai.meituan.takeoutnew.ui.page.main.response.WeatherStatusResponse;

import org.json.JSONObject;

/**
 * Asks for the weather the bottom bar of the main page shows when there is no order in progress;
 * an answer without data means there is no weather to show.
 */
public class WeatherFetchTask extends ApiRequest<WeatherStatusResponse> {

    public WeatherFetchTask(final RequestCallback<WeatherStatusResponse> callback) {
        super(Method.GET, ApiEnvConfig.getInstance().getApiVersion("/weather/status"), "/weather/status",
                callback::onSuccess, error -> callback.onError());
    }

    /** A non-zero code fails with the answer's msg. */
    @Override
    public WeatherStatusResponse parseResponse(String response) throws Exception {
        JSONObject json = new JSONObject(response);
        if (json.optInt("code") != 0) {
            throw new Exception(json.optString("msg"));
        }
        return WeatherStatusResponse.fromJson(json.optJSONObject("data"));
    }
}
