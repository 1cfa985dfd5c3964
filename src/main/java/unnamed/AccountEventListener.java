package unnamed;

import com.meituan.passport.pojo.User;
import com.sankuai.meituan.takeoutnew.model.AppInfo;

/**
 * Keeps the uid that requests carry in step with the session: the user's id after a login, 0
 * after a logout.
 */
public class AccountEventListener implements AppEnvironment.SessionListener {

    @Override
    public void onLogin(User user) {
        AppInfo.setUid(user != null ? user.id : 0L);
    }

    @Override
    public void onLogout(User user) {
        AppInfo.setUid(0L);
    }
}
