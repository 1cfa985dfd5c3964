/*
 * Reads an icon entry from JSON: fromJson returns null for null input, and otherwise returns a new
 * IconInfo2 with icon and steal_url copied in.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class IconInfo2 {
    public static ChangeQuickRedirect patchRedirect;
    public String icon;
    public String stealUrl;

    public static IconInfo2 fromJson(JSONObject jSONObject) {
        if (PatchProxy.isSupport(new Object[]{jSONObject}, null, patchRedirect, true, 7783, new Class[]{JSONObject.class}, IconInfo2.class)) {
            return (IconInfo2) PatchProxy.accessDispatch(new Object[]{jSONObject}, null, patchRedirect, true, 7783, new Class[]{JSONObject.class}, IconInfo2.class);
        } else if (jSONObject == null) {
            return null;
        } else {
            IconInfo2 iconInfo2 = new IconInfo2();
            // Absent keys come back from optString as an empty string rather than null, so both
            // fields are non-null after a parse.
            iconInfo2.icon = jSONObject.optString("icon");
            iconInfo2.stealUrl = jSONObject.optString("steal_url");
            return iconInfo2;
        }
    }
}
