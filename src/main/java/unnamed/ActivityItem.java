/*
 * Holds the display fields of one activity entry, filled from a JSONObject by fillFromJson. All
 * fields are public and mutable, and the class has no other behavior.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class ActivityItem {
    public static ChangeQuickRedirect changeRedirect;
    public String titleColor;
    public String h5Url;
    public String title;
    public int activityId;
    public String subTitleColor;
    public String picUrl;
    public String subTitle;
    public int itemId;
    public int ys;

    public void fillFromJson(JSONObject json) {
        // When a Robust patch is installed for this method, PatchProxy routes the call to the
        // patched code and the parsing below is skipped.
        if (PatchProxy.isSupport(new Object[]{json}, this, changeRedirect, false, 15041, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeRedirect, false, 15041, new Class[]{JSONObject.class}, Void.TYPE);
        } else if (json != null) {
            // A null json leaves every field untouched. For a missing key, optInt gives 0 and
            // optString gives an empty string, so absent keys overwrite any earlier values.
            this.itemId = json.optInt("id");
            this.title = json.optString("title");
            this.titleColor = json.optString("title_color");
            this.subTitle = json.optString("sub_title");
            this.subTitleColor = json.optString("sub_title_color");
            this.picUrl = json.optString("pic_url");
            this.h5Url = json.optString("h5_url");
            this.activityId = json.optInt("activityId");
            this.ys = json.optInt("ys");
        }
    }
}
