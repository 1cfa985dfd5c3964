/*
 * Mutable shop record whose public fields are copied from a JSONObject by fillFromJson, unless a
 * Robust patch takes over the call.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class ShopInfo {
    public static ChangeQuickRedirect changeRedirect;
    public String mallPic;
    public String name;
    public long shopId;
    public String logo;
    public String distance;
    public String linkUrl;
    public String label;

    public void fillFromJson(JSONObject json) {
        // When a patch is active, the patched method runs instead and no fields are set here.
        if (PatchProxy.isSupport(new Object[]{json}, this, changeRedirect, false, 15040, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeRedirect, false, 15040, new Class[]{JSONObject.class}, Void.TYPE);
        } else if (json != null) {
            // optLong reads the id as a long, so values beyond int range are kept. A missing id
            // gives 0, missing strings give empty strings, and a null json leaves the object
            // unchanged.
            this.shopId = json.optLong("id");
            this.name = json.optString("name");
            this.mallPic = json.optString("mall_pic");
            this.logo = json.optString("logo");
            this.distance = json.optString("distance");
            this.linkUrl = json.optString("link_url");
            this.label = json.optString("label");
        }
    }
}
