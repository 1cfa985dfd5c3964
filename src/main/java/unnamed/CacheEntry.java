package unnamed;

import java.io.File;
import java.util.ArrayList;

/**
 * The slots that CacheFileManager read from a cache file: their gzip payloads, and the first and
 * last slot index, which releaseEntry clears once the entry has been used.
 */
public final class CacheEntry {

    final File file;
    final ArrayList page;
    final int[] range;

    CacheEntry(File file, ArrayList page, int[] range) {
        this.file = file;
        this.page = page;
        this.range = range;
    }

    /**
     * The payload bytes of all slots together.
     */
    int getSize() {
        int size = 0;
        for (Object chunk : page) {
            size += ((byte[]) chunk).length;
        }
        return size;
    }

    boolean hasRange() {
        return range != null;
    }
}
