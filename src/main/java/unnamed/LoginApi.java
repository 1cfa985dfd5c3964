/*
 * Handles the result of a login message. When the response carries an account result with a
 * non-empty token, it writes a `token` cookie for all domains through CookieSyncHelper. It then
 * passes the encoded message to the page script through the bridge.
 */
package unnamed;

import android.text.TextUtils;

import java.net.HttpCookie;

public class LoginApi extends DataBridgeHandler{
    public LoginApi(WebViewJsBridge bridge) {
        super(bridge);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void doHandle(JsMessage command) {
        // Status 12 is the value SignatureApi.buildResult sets while its check is still pending,
        // so such messages are neither cookied nor forwarded.
        if(command.getStatus() == 12) {
            return;
        }

        AccountResultBase.AccountResult info = null;
        if(command.getResponseData() instanceof AccountResultBase.AccountResult) {
            info = (AccountResultBase.AccountResult) command.getResponseData();
            if (!TextUtils.isEmpty(info.getToken())) {
                HttpCookie cookie = new HttpCookie("token", info.getToken());
                CookieSyncHelper.setCookieForAllDomains(cookie);
            }
        }
        if(bridge != null) {
            // A message for this handler's own WebView is always forwarded. Any other message is
            // forwarded only after a successful login.
            if(matchesWebView(command)) {
                bridge.executeScript(encodeMessage(command));
            }
            else if(info != null && info.isLoggedIn()) {
                bridge.executeScript(encodeMessage(command));
            }
        }
    }
}
