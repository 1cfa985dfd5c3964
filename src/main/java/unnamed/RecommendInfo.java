/*
 * Holds a recommendation's icon, reason text, position and type, filled from a JSON object by
 * fillFromJson.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class RecommendInfo {
    public static ChangeQuickRedirect patchRedirect;
    public String icon;
    public String recommendReason;
    public int position;
    public String recommendType;

    public RecommendInfo() {
    }

    /**
     * A null object leaves every field unchanged; absent keys give optString's empty string and
     * optInt's 0.
     */
    public void fillFromJson(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, patchRedirect, false, 27140, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, patchRedirect, false, 27140, new Class[]{JSONObject.class}, Void.TYPE);
        } else if (json != null) {
            this.icon = json.optString("icon");
            this.recommendReason = json.optString("recommend_reason");
            this.position = json.optInt("position");
            this.recommendType = json.optString("recommend_type");
        }
    }
}
