package unnamed;

import android.text.TextUtils;

import com.sankuai.meituan.takeoutnew.AppApplication;

/**
 * Failure of the bind request sent after a passport login: the passport session is logged out
 * again (without telling the observers of a logout) and the login counts as cancelled.
 */
public class BindErrorCallback implements Listeners.ErrorListener {
    private final UserController userController;

    public BindErrorCallback(UserController userController) {
        this.userController = userController;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        undoLogin(userController, null);
    }

    static void undoLogin(UserController userController, String message) {
        userController.isBindFailedLogout = true;
        SessionController.getInstance(AppApplication.instance).logout();
        ToastUtils.show(AppApplication.instance, TextUtils.isEmpty(message) ? "登录失败，请稍后重试" : message);
        userController.notifyObservers(LoginObserver.LoginStatus.CANCEL);
    }
}
