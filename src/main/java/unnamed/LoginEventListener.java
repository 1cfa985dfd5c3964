/*
 * Turns each passport login into a LOGIN UserStoreEvent carrying the user and sends it through
 * BroadcastSender; logouts are ignored here.
 */
package unnamed;

import com.meituan.passport.pojo.User;
import com.sankuai.meituan.takeoutnew.AppApplication;

/**
 * Broadcasts each login to the app's receivers.
 */
public class LoginEventListener implements AppEnvironment.SessionListener {

    @Override
    public void onLogin(User user) {
        BroadcastSender.send(AppApplication.instance,
                new SessionController.UserStoreEvent(SessionController.UserStoreEvent.Type.LOGIN, user));
    }

    @Override
    public void onLogout(User user) {
    }
}
