/*
 * Reads localIds from a JSON object into one public string field, without splitting it into
 * separate ids.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class LocalIdsInfo implements JsonModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String localIds;

    @Override
    public void parseJson(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 20387, new Class[]{JSONObject.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 20387,
                    new Class[]{JSONObject.class}, void.class);
            return;
        }
        if (json == null) {
            return;
        }
        // A JSON array under this key is stored as its JSON text, since optString converts
        // non-string values to strings.
        this.localIds = json.optString("localIds");
    }
}
