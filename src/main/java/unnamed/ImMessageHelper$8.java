package unnamed;

/**
 * Hands the alert answer to the caller's callback.
 */
public class ImMessageHelper$8 implements ChatQueryApi.AlertListener {
    private final AlertCallback callback;

    public ImMessageHelper$8(AlertCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAlert(boolean hasAlert, String message) {
        if (callback != null) {
            callback.onAlert(hasAlert, message);
        }
    }
}
