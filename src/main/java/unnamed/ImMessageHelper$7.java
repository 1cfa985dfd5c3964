package unnamed;

/**
 * Hands the result of one session sync to both callbacks of a pair: the count, or 0 on failure.
 */
public class ImMessageHelper$7 implements ImClient.SyncListener {
    private final PairCallback first;
    private final PairCallback second;

    public ImMessageHelper$7(PairCallback first, PairCallback second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void onSyncResult(boolean success, int count) {
        int result = success ? count : 0;
        if (first != null) {
            first.onSynced(result);
        }
        if (second != null) {
            second.onSynced(result);
        }
    }
}
