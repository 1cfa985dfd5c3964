package unnamed;

/**
 * Gets the number of messages a sync brought (0 when it failed or IM is not logged in).
 */
public interface SyncCallback {

    void onSynced(int count);
}
