package unnamed;

import com.meituan.passport.pojo.User;
import com.sankuai.meituan.takeoutnew.AppApplication;

/**
 * Adds the name of each user who logs in to the stored account names that the login screen
 * offers.
 */
public class UserStoreListener implements AppEnvironment.SessionListener {

    @Override
    public void onLogin(User user) {
        if (user != null) {
            UserController.getInstance().saveAccountName(AppApplication.instance, user.username);
        }
    }

    @Override
    public void onLogout(User user) {
    }
}
