package unnamed;

/**
 * One of the two callbacks of a paired session sync; each gets the number of messages synced.
 */
public interface PairCallback {

    void onSynced(int count);
}
