package unnamed;

/**
 * Waits for the end of one login: it removes itself from the observers once the user has logged
 * in or cancelled, then runs {@link #onLogin()} or {@link #onCancel()}.
 */
public abstract class LoginCallback implements LoginObserver {

    @Override
    public void onLoginStatusChanged(LoginStatus loginStatus) {
        if (loginStatus == LoginStatus.LOGOUT) {
            return;
        }
        UserController.getInstance().removeObserver(this);
        if (loginStatus == LoginStatus.LOGIN) {
            onLogin();
        } else {
            onCancel();
        }
    }

    @Override
    public void onLoginChanged(LoginChangeType loginChangeType) {
    }

    public abstract void onLogin();

    public void onCancel() {
    }
}
