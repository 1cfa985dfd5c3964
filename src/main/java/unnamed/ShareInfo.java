/*
 * Holds share content filled from a JSON object by parseJson, which overwrites the public fields
 * in place; callers read them afterwards.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class ShareInfo implements JsonModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String image;
    public String url;
    public int feed;
    public String desc;
    public String title;
    public int shareType;
    public String content;
    public String extra;

    @Override
    public void parseJson(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 20386, new Class[]{JSONObject.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 20386,
                    new Class[]{JSONObject.class}, void.class);
            return;
        }
        // Returning here keeps earlier values, so parsing null into a reused instance does not
        // clear it.
        if (json == null) {
            return;
        }
        image = json.optString("image");
        url = json.optString("url");
        // feed and shareType fall back to 0 when absent or not numeric, the same value as an
        // explicit 0.
        feed = json.optInt("feed");
        desc = json.optString("desc");
        title = json.optString("title");
        shareType = json.optInt("shareType");
        content = json.optString("content");
        extra = json.optString("extra");
    }
}
