package com.sankuai.common.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers of the network tasks.
 */
public final class IOUtils {

    private IOUtils() {
    }

    /** Closes the stream if there is one; a failure to close is ignored. */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing left to do with a stream that cannot be closed
        }
    }
}
