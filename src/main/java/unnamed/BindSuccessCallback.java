package unnamed;

import com.sankuai.meituan.takeoutnew.model.AppInfo;

/**
 * Answer of the bind request sent after a passport login: code 0 completes the login and tells
 * the observers; any other code undoes it.
 */
public class BindSuccessCallback implements Listeners.Listener<ApiResponse> {
    private final UserController userController;

    public BindSuccessCallback(UserController userController) {
        this.userController = userController;
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (response != null && response.code == 0) {
            AppInfo.setUid(userController.getUserId());
            userController.notifyObservers(LoginObserver.LoginStatus.LOGIN);
        } else {
            BindErrorCallback.undoLogin(userController, response != null ? response.msg : null);
        }
    }
}
