package unnamed;

import android.content.Context;

/**
 * account.logout: signs the user out; the answer tells the bridge to clear the token cookie.
 */
public class AccountLogoutBridge extends LogoutResultBase {

    @Override
    public Object buildResult(JsMessage message) {
        message.setStatus(10);
        Context context = AccountLoginBridge.pageContext(getBridge());
        LogoutResult result = new LogoutResult();
        result.cleared = UserController.getInstance().isLoggedIn(context);
        UserController.getInstance().logout(context);
        message.setResponseData(result);
        return BridgeReply.of(0, "ok", null);
    }
}
