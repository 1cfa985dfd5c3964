package unnamed;

/**
 * Syncs all sessions once IM is connected after a login.
 */
public class ImMessageHelper$6 implements ImClient.ConnectListener {
    private final boolean loginSuccess;

    public ImMessageHelper$6(boolean loginSuccess) {
        this.loginSuccess = loginSuccess;
    }

    @Override
    public void onConnectStatus(boolean connected) {
        if (connected && loginSuccess) {
            ImMessageHelper.syncAll(null);
        }
    }
}
