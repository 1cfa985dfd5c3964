package unnamed;

import android.support.v4.util.LongSparseArray;

/**
 * Hears the order counts of the account change.
 */
public interface AppStateListener {

    void onCountsUpdated(LongSparseArray<Integer> counts);
}
