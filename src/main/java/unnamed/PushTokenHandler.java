/*
 * Answers a bridge call with the app's push token wrapped as {"push_token": token}.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.model.AppInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PushTokenHandler extends BaseJsHandler2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8488, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8488, new Class[0], Void.TYPE);
            return;
        }
        // No argument check is done, as the call needs no input.
        String pushToken = AppInfo.getPushToken();
        try {
            JSONObject jSONObject = new JSONObject();
            // JSONObject.put with a null value removes the key, so a null token yields an empty
            // object.
            jSONObject.put("push_token", pushToken);
            jsCallback(jSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
