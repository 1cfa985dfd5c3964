/*
 * Answers a JavaScript bridge call by asking ImMessageHelper for chat sessions, with the call's
 * JSON arguments as request parameters. It returns either the session list or a failure status to
 * the page as a JSON string.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

public class BackgroundTaskHandler extends BaseJsHandler2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        // If a Robust patch is loaded for this method, PatchProxy runs the patch instead of the
        // body below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8500, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8500, new Class[0], Void.TYPE);
        } else {
            ImMessageHelper.requestSessions(2, new SessionsCallback() {

                @Override
                @NonNull
                protected JSONObject getParams() {
                    return BackgroundTaskHandler.this.jsBean().argsJson;
                }

                @Override
                public void onResult(int code, String message, List<ChatSession> sessions) {
                    // Only code 1 counts as success. For example, three sessions give total "3"
                    // under the business key, with the serialized list as chat_history.
                    if (code == 1) {
                        HashMap hashMap = new HashMap();
                        hashMap.put("status", "SUCCESS");
                        HashMap business = new HashMap();
                        business.put("total", "" + sessions.size());
                        business.put("chat_history", JsonHelper.toJson(sessions));
                        hashMap.put(MarketingConfig.KEY_BUSINESS, business);
                        BackgroundTaskHandler.this.jsCallback(JsonHelper.toJson(hashMap));
                    } else {
                        // Any other code reports FAILED and also stops the helper.
                        BackgroundTaskHandler.this.jsCallback("{\"status\":\"FAILED\"}");
                        ImMessageHelper.stop();
                    }
                }
            });
        }
    }
}
