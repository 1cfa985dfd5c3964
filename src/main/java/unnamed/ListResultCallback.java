/*
 * Receives string-list results: a three-list result, denied items, never-ask-again items and an
 * all-granted flag.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

public interface ListResultCallback {
    void onResult(List<String> first, List<String> second, List<String> third);

    void onDenied(@NonNull List<String> items);

    void onNeverAskAgain(@NonNull List<String> items);

    void onAllGranted(boolean result);
}
