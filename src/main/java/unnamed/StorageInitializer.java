package unnamed;

import android.content.Context;

/**
 * Opens the pages' storage ({@link JsBridgeStorage}) at start, so the first read of a page does not wait on the disk.
 */
public final class StorageInitializer {
    private StorageInitializer() {
    }

    public static void init(Context context) {
        JsBridgeStorage.getStoredValue(context, "");
    }
}
