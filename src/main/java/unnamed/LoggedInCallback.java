package unnamed;

/**
 * Runs an action once the user has logged in, or the optional other action if the login is
 * cancelled.
 */
public class LoggedInCallback extends LoginCallback {
    private final Runnable onLogin;
    private final Runnable onCancel;

    public LoggedInCallback(Runnable onLogin, Runnable onCancel) {
        this.onLogin = onLogin;
        this.onCancel = onCancel;
    }

    @Override
    public void onLogin() {
        onLogin.run();
    }

    @Override
    public void onCancel() {
        if (onCancel != null) {
            onCancel.run();
        }
    }
}
