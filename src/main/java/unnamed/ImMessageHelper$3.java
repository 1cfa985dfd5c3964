package unnamed;

/**
 * Hands the result of the sync of all sessions to the caller's callback: the count, or 0 on failure.
 */
public class ImMessageHelper$3 implements ImClient.SyncListener {
    private final SyncCallback callback;

    public ImMessageHelper$3(SyncCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSyncResult(boolean success, int count) {
        if (callback != null) {
            callback.onSynced(success ? count : 0);
        }
    }
}
