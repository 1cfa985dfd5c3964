/*
 * Handles the result of a logout message. When the result reports the session cleared, it
 * overwrites the `token` cookie with an empty value on all domains. It then forwards the encoded
 * message to the page script through the bridge.
 */
package unnamed;

import android.text.TextUtils;

import java.net.HttpCookie;

public class LogoutApi extends DataBridgeHandler {
    public LogoutApi(WebViewJsBridge bridge) {
        super(bridge);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void doHandle(JsMessage command) {
        // Status 12 is the pending value SignatureApi.buildResult sets, so such messages are
        // skipped entirely.
        if(command.getStatus() == 12) {
            return;
        }

        LogoutResultBase.LogoutResult info = null;
        if(command.getResponseData() instanceof LogoutResultBase.LogoutResult) {
            info = (LogoutResultBase.LogoutResult) command.getResponseData();
            if (info.isCleared()) {
                HttpCookie cookie = new HttpCookie("token", "");
                CookieSyncHelper.setCookieForAllDomains(cookie);
            }
        }
        if(bridge != null) {
            if(matchesWebView(command)) {
                bridge.executeScript(encodeMessage(command));
            }
            else if(info != null && info.isCleared() && !TextUtils.isEmpty(info.getToken())) {
                bridge.executeScript(encodeMessage(command));
            }
        }
    }
}
