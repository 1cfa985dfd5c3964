package unnamed;

/**
 * Hands the result of a session sync to the caller's callback: the count, or 0 on failure.
 */
public class ImMessageHelper$2 implements ImClient.SyncListener {
    private final SyncCallback callback;

    public ImMessageHelper$2(SyncCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSyncResult(boolean success, int count) {
        if (callback != null) {
            callback.onSynced(success ? count : 0);
        }
    }
}
