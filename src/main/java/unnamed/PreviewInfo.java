/*
 * Parses preview data from a JSON object: urls and current are copied as strings into public
 * fields in place.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class PreviewInfo implements JsonModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String urls;
    public String current;

    @Override
    public void parseJson(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 20409, new Class[]{JSONObject.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 20409,
                    new Class[]{JSONObject.class}, void.class);
            return;
        }
        if (json == null) {
            return;
        }
        // urls stays a single string; if the JSON value is an array, optString stores its JSON
        // text instead of separate entries.
        this.urls = json.optString("urls");
        this.current = json.optString("current");
    }
}
