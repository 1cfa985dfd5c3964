package unnamed;

import android.content.Context;

import com.google.gson.JsonObject;
import com.meituan.passport.pojo.User;
import com.sankuai.meituan.takeoutnew.AppApplication;

/**
 * account.login: a signed-in user is answered at once; otherwise the login screen opens and the
 * answer follows its end. The answer carries the account for the token cookie.
 */
public class AccountLoginBridge extends AccountResultBase {

    @Override
    public Object buildResult(final JsMessage message) {
        message.setStatus(10);
        final Context context = pageContext(getBridge());
        if (UserController.getInstance().isLoggedIn(context)) {
            return answer(message, context);
        }
        UserController.loginWithCallback(context, new LoginCallback() {
            @Override
            public void onLogin() {
                dispatch(message, answer(message, context));
            }

            @Override
            public void onCancel() {
                dispatch(message, answer(message, context));
            }
        });
        return null;
    }

    /** The page's screen, or the app when the page has none. */
    static Context pageContext(WebViewJsBridge bridge) {
        return bridge != null && bridge.getActivity() != null ? bridge.getActivity() : AppApplication.instance;
    }

    /**
     * The account signed in (code 0: user id, name and token) or none (code 1); the message keeps it
     * as an AccountResult for the bridge.
     */
    static BridgeReply answer(JsMessage message, Context context) {
        AccountResult result = new AccountResult();
        User user = UserController.getInstance().getUser();
        result.loggedIn = user != null && UserController.getInstance().isLoggedIn(context);
        message.setResponseData(result);
        if (!result.loggedIn) {
            return BridgeReply.of(1, "not logged in", null);
        }
        result.token = user.token;
        result.userName = user.username;
        JsonObject data = new JsonObject();
        data.addProperty("userId", user.id);
        data.addProperty("userName", user.username);
        data.addProperty("token", user.token);
        return BridgeReply.of(0, "ok", data);
    }
}
