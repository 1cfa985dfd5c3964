/*
 * Icon and content text pair, filled either by Gson through the annotated names or by hand from an
 * org.json object through fillFromJson.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class IconContent {
    public static ChangeQuickRedirect patchRedirect;
    @SerializedName("icon")
    public String icon;
    @SerializedName("content")
    public String content;

    public IconContent() {
    }

    public void fillFromJson(JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, patchRedirect, false, 27142, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, this, patchRedirect, false, 27142, new Class[]{JSONObject.class}, Void.TYPE);
        } else if (jsonObject != null) {
            // optString gives an empty string for a missing key, so a non-null object always
            // overwrites both fields, while a null object leaves them unchanged.
            this.icon = jsonObject.optString("icon");
            this.content = jsonObject.optString("content");
        }
    }
}
