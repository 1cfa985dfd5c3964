/*
 * Builds the status-check API request for "/checkstatus" and turns its JSON reply into an
 * ApiResponse. The framework calls parseResponse with the raw body, and parseResponse hands it to
 * parseStatus. parseStatus copies code and msg, and only when a "data" object is present fills a
 * CheckStatusData with change flags, counts, bubbles and the comment reply count.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.model.PopupBubble;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckStatusRequest extends ApiRequest {
    public static ChangeQuickRedirect patchRedirect;

    public CheckStatusRequest(Listeners.Listener<ApiResponse> listener, Listeners.ErrorListener errorListener) {
        // The API version is looked up from ApiEnvConfig using the same path string that is passed
        // to the superclass.
        super(1, ApiEnvConfig.getInstance().getApiVersion("/checkstatus"), "/checkstatus", listener, errorListener);
    }

    public ApiResponse parseStatus(String str) throws JSONException {
        // When a patch in patchRedirect supports this method, its result is returned instead of
        // the parsing below.
        if (PatchProxy.isSupport(new Object[]{str}, this, patchRedirect, false, 7916, new Class[]{String.class}, ApiResponse.class)) {
            return (ApiResponse) PatchProxy.accessDispatch(new Object[]{str}, this, patchRedirect, false, 7916, new Class[]{String.class}, ApiResponse.class);
        }
        // Malformed text makes the JSONObject constructor throw JSONException, which passes up to
        // the caller.
        JSONObject jSONObject = new JSONObject(str);
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.code = jSONObject.optInt("code");
        apiResponse.msg = jSONObject.optString("msg");
        JSONObject optJSONObject = jSONObject.optJSONObject("data");
        // Without a "data" object the response's data is left unassigned, so callers see only code
        // and msg.
        if (optJSONObject != null) {
            CheckStatusData checkStatusData = new CheckStatusData();
            // Flags are sent as integers, 1 meaning true
            checkStatusData.orderStatusChange = optJSONObject.optInt("has_order_status_change") == 1;
            // Missing counts read as 0 through optInt, and the explicit 0 default on
            // comment_reply_count gives the same result.
            checkStatusData.orderStatusChangeCount = optJSONObject.optInt("order_status_change_count");
            checkStatusData.feedbackReply = optJSONObject.optInt("has_feedback_reply") == 1;
            checkStatusData.feedbackReplyCount = optJSONObject.optInt("feedback_reply_count");
            checkStatusData.couponSend = optJSONObject.optInt("has_coupon_send") == 1;
            checkStatusData.poiCoupon = optJSONObject.optInt("has_poi_coupon") == 1;
            checkStatusData.bubbles = PopupBubble.fromJsonArray(optJSONObject.optJSONArray("bubbles"));
            checkStatusData.commentReplyCount = optJSONObject.optInt("comment_reply_count", 0);
            apiResponse.data = checkStatusData;
        }
        return apiResponse;
    }

    @Override
    public Object parseResponse(String str) throws JSONException {
        return parseStatus(str);
    }
}
