/*
 * Fills a popup entry from one JSON object, copying id, pic_url, h5_url, activity_id and ys into
 * itemId, picUrl, h5Url, activityId and displayOrder.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class PopupInfo {
    public static ChangeQuickRedirect patchRedirect;
    public int activityId;
    public int displayOrder;
    public String h5Url;
    public int itemId;
    public String picUrl;

    public void readFromJson(JSONObject jSONObject) {
        if (PatchProxy.isSupport(new Object[]{jSONObject}, this, patchRedirect, false, 7771, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jSONObject}, this, patchRedirect, false, 7771, new Class[]{JSONObject.class}, Void.TYPE);
        } else if (jSONObject != null) {
            this.itemId = jSONObject.optInt("id");
            this.picUrl = jSONObject.optString("pic_url");
            this.h5Url = jSONObject.optString("h5_url");
            this.activityId = jSONObject.optInt("activity_id");
            this.displayOrder = jSONObject.optInt("ys");
        }
    }
}
