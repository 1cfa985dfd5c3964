/*
 * Serializes an exposure event into a JSONObject: the index under "index", the timestamp under
 * "ts", then every extras entry at top level; bindValue does nothing, so only fields set from
 * outside reach the output.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;

import org.json.JSONObject;

public class DefaultExposeEvent extends ExposeEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void bindValue(Object data) {
    }

    @Override
    public JSONObject toJson() {
        // If a redirect is installed and PatchProxy.isSupport accepts the call, the dispatched
        // result is returned and the body is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30192, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30192, new Class[0], JSONObject.class);
        }
        JSONObject o = new JSONObject();
        try {
            o.put("index", index);
            o.put("ts", timestamp);
            // Extras are put after the fixed fields, so an extras key named "index" or "ts"
            // overwrites them; a JSONException stops copying and the partly filled object is still
            // returned.
            if (extras != null) {
                Iterator keys = extras.keys();
                while (keys.hasNext()) {
                    String extraKey = (String) keys.next();
                    o.put(extraKey, extras.get(extraKey));
                }
            }
        } catch (Exception e) {
        }
        return o;
    }
}
