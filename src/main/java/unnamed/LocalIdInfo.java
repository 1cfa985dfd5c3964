/*
 * Reads one localId string from a JSON object into a public field; a null object leaves the field
 * unchanged.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class LocalIdInfo implements JsonModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String localId;

    @Override
    public void parseJson(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 20380, new Class[]{JSONObject.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 20380,
                    new Class[]{JSONObject.class}, void.class);
            return;
        }
        if (json == null) {
            return;
        }
        // A missing key stores an empty string, not null, once parsing runs on a non-null object.
        this.localId = json.optString("localId");
    }
}
