package unnamed;

import com.sankuai.meituan.takeoutnew.ui.user.account.MyAccountActivity;

/**
 * Finishes a logout from the account screen once the cart is synced: logs out and returns to the
 * main screen.
 */
public class LogoutCallback implements ShopCartManager3.Callback2 {
    private final UserController userController;
    private final MyAccountActivity activity;

    public LogoutCallback(UserController userController, MyAccountActivity activity) {
        this.userController = userController;
        this.activity = activity;
    }

    @Override
    public void onReady() {
        activity.dismissLoading();
        userController.logout(activity);
        userController.startMainActivity(activity);
        activity.finish();
    }
}
