package unnamed;

/**
 * Logs the IM connection state.
 */
public class ImMessageHelper$1 implements ImClient.ConnectListener {

    @Override
    public void onConnectStatus(boolean connected) {
        AppLogger.logInfo("im", "connected: " + connected);
    }
}
