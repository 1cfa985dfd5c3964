package unnamed;

/**
 * account.getUserInfo: the account signed in, or code 1 when nobody is; opens no screen.
 */
public class AccountUserInfoBridge extends AccountResultBase {

    @Override
    public Object buildResult(JsMessage message) {
        message.setStatus(10);
        return AccountLoginBridge.answer(message, AccountLoginBridge.pageContext(getBridge()));
    }
}
