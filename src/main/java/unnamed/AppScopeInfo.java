/*
 * Fills a scope record (url, scope, type, appKey) from a JSON object by writing its public fields
 * in place; callers create an instance, call parseJson, then read the fields.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class AppScopeInfo implements JsonModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String url;
    public String scope;
    public int type;
    public String appKey;

    @Override
    public void parseJson(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 20410, new Class[]{JSONObject.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 20410,
                    new Class[]{JSONObject.class}, void.class);
            return;
        }
        if (json == null) {
            return;
        }
        // Absent keys give empty strings and a type of 0, so a missing field cannot be told apart
        // from an empty one.
        this.url = json.optString("url");
        this.scope = json.optString("scope");
        this.type = json.optInt("type");
        this.appKey = json.optString("appKey");
    }
}
