package unnamed;

import android.support.v4.util.LongSparseArray;

/**
 * Hears the unread counts of the account's chat sessions change and, if it cares, the app go to
 * the background and come back.
 */
public interface AppStateListener {

    void onCountsUpdated(LongSparseArray<Integer> counts);

    default void onBackground() {
    }

    default void onForeground() {
    }
}
