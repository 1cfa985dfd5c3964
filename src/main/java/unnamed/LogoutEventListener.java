/*
 * Turns each passport logout into a LOGOUT UserStoreEvent carrying the user and sends it through
 * BroadcastSender; logins are ignored here.
 */
package unnamed;

import com.meituan.passport.pojo.User;
import com.sankuai.meituan.takeoutnew.AppApplication;

/**
 * Broadcasts each logout to the app's receivers.
 */
public class LogoutEventListener implements AppEnvironment.SessionListener {

    @Override
    public void onLogin(User user) {
    }

    @Override
    public void onLogout(User user) {
        BroadcastSender.send(AppApplication.instance,
                new SessionController.UserStoreEvent(SessionController.UserStoreEvent.Type.LOGOUT, user));
    }
}
