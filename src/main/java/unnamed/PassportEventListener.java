/*
 * Writes each passport login and logout to the error log with the user's id, logging 0 when the
 * session hands over no user.
 */
package unnamed;

import com.meituan.passport.pojo.User;

/**
 * Logs the session's logins and logouts under the UserController tag.
 */
public class PassportEventListener implements AppEnvironment.SessionListener {

    @Override
    public void onLogin(User user) {
        AppLogger.logErrorFormat("UserController", "passport login, userId = %s", new Object[]{user != null ? user.id : 0L});
    }

    @Override
    public void onLogout(User user) {
        AppLogger.logErrorFormat("UserController", "passport logout, userId = %s", new Object[]{user != null ? user.id : 0L});
    }
}
