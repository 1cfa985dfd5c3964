package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Uploads welcome-ad exposure logs: the JSON array goes in the "logs" form param. The answer is
 * {"code":0,...}; a non-zero code reaches the error listener as an ApiError.
 */
public class ReportRequest extends ApiRequest<Integer> {

    public ReportRequest(JSONArray logs, Listeners.Listener<Integer> listener, Listeners.ErrorListener errorListener) {
        super(Method.POST, ApiEnvConfig.getInstance().getApiVersion("/welcomead/report"), "/welcomead/report", listener, errorListener);
        addParam("logs", logs.toString());
    }

    @Override
    public Integer parseResponse(String response) throws Exception {
        JSONObject answer = new JSONObject(response);
        int code = answer.optInt("code");
        if (code != 0) {
            ApiError error = new ApiError(answer.optString("msg"));
            error.setCode(code);
            throw error;
        }
        return code;
    }
}
