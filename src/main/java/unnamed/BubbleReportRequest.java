package unnamed;

import org.json.JSONObject;

/**
 * Tells the server that the bubble of a type was shown, so it is not popped up again.
 */
public class BubbleReportRequest extends ApiRequest<ApiResponse> {

    public BubbleReportRequest(int type, Listeners.Listener<ApiResponse> listener, Listeners.ErrorListener errorListener) {
        super(Method.POST, ApiEnvConfig.getInstance().getApiVersion("/bubble/report"), "/bubble/report", listener, errorListener);
        addParam("type", String.valueOf(type));
    }

    @Override
    public ApiResponse parseResponse(String response) throws Exception {
        JSONObject json = new JSONObject(response);
        ApiResponse answer = new ApiResponse();
        answer.code = json.optInt("code");
        answer.msg = json.optString("msg");
        return answer;
    }
}
