/*
 * Builds the request for the /checkstatus endpoint and turns its JSON reply into an ApiResponse
 * with a CheckStatusData payload. The constructor passes method 1, the path, and the API version
 * looked up for that path to ApiRequest. parseResponse hands the raw body to parseStatus.
 * parseStatus fills code, msg and the payload fields.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.model.PopupBubble;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckStatusRequest extends ApiRequest {
    /**
     * Each method that consults this field first asks PatchProxy whether a replacement is
     * registered under its id. If one is, the method returns the dispatched result instead of
     * running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    public CheckStatusRequest(Listeners.Listener<ApiResponse> listener, Listeners.ErrorListener errorListener) {
        super(1, ApiEnvConfig.getInstance().getApiVersion("/checkstatus"), "/checkstatus", listener, errorListener);
    }

    public ApiResponse parseStatus(String response) throws JSONException {
        if (PatchProxy.isSupport(new Object[]{response}, this, patchRedirect, false, 7916, new Class[]{String.class}, ApiResponse.class)) {
            return (ApiResponse) PatchProxy.accessDispatch(new Object[]{response}, this, patchRedirect, false, 7916, new Class[]{String.class}, ApiResponse.class);
        }
        // Malformed JSON throws JSONException here. Every later read uses an opt method, so
        // missing keys fall back to defaults instead of throwing.
        JSONObject body = new JSONObject(response);
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.code = body.optInt("code");
        apiResponse.msg = body.optString("msg");
        JSONObject data = body.optJSONObject("data");
        // Without a data object, apiResponse.data is left unset and only code and msg are filled.
        if (data != null) {
            CheckStatusData checkStatusData = new CheckStatusData();
            // Flags are sent as integers, 1 meaning true
            checkStatusData.orderStatusChange = data.optInt("has_order_status_change") == 1;
            // A missing count reads as 0, so a flag of 1 can arrive alongside a count of 0.
            checkStatusData.orderStatusChangeCount = data.optInt("order_status_change_count");
            checkStatusData.feedbackReply = data.optInt("has_feedback_reply") == 1;
            checkStatusData.feedbackReplyCount = data.optInt("feedback_reply_count");
            checkStatusData.couponSend = data.optInt("has_coupon_send") == 1;
            checkStatusData.poiCoupon = data.optInt("has_poi_coupon") == 1;
            // optJSONArray yields null when bubbles is absent or is not an array, and that null is
            // passed straight to fromJsonArray.
            checkStatusData.bubbles = PopupBubble.fromJsonArray(data.optJSONArray("bubbles"));
            checkStatusData.commentReplyCount = data.optInt("comment_reply_count", 0);
            apiResponse.data = checkStatusData;
        }
        return apiResponse;
    }

    @Override
    public Object parseResponse(String response) throws JSONException {
        return parseStatus(response);
    }
}
