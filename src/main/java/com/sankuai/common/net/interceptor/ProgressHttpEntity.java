/*
 * Wraps a response entity so that every stream from getContent counts the bytes read. It posts
 * type-3 ProgressEvents to the listener on the main looper, at most once per gap milliseconds and
 * always at end of stream. writeTo reads through getContent, so copying the body is counted too.
 */
package com.sankuai.common.net.interceptor;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

/**
 * A response body that tells its listener, on the main thread, how much of it has been read: at
 * most once per gap (ms) while reading, and once at its end.
 */
public class ProgressHttpEntity extends HttpEntityWrapper {
    private final ProgressListener listener;
    private final long gap;
    /**
     * Bound to the main looper, so updateProgress runs on the UI thread whichever thread reads the
     * body.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ProgressHttpEntity(HttpEntity entity, ProgressListener listener, long gap) {
        super(entity);
        this.listener = listener;
        this.gap = gap;
    }

    /** Copies the body through {@link #getContent}, so a buffering reader is counted too. */
    @Override
    public void writeTo(OutputStream out) throws IOException {
        InputStream in = getContent();
        try {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
    }

    @Override
    public InputStream getContent() throws IOException {
        // Each call returns a new counting stream with its own totals, so two reads of the same
        // entity report separately.
        return new FilterInputStream(super.getContent()) {
            private long read;
            // Starts at 0, so the first read reports at once unless the device booted less than
            // gap ms ago.
            private long reportedAt;

            @Override
            public int read() throws IOException {
                int b = super.read();
                // A single-byte read counts as one byte; -1 marks the end and adds nothing.
                count(b == -1 ? -1 : 1);
                return b;
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                int n = super.read(buffer, offset, length);
                count(n);
                return n;
            }

            private void count(int n) {
                if (n > 0) {
                    read += n;
                }
                long now = SystemClock.elapsedRealtime();
                // End of stream always reports, even inside the gap, so the listener sees the
                // final count. With gap 500 and reads at 0, 200 and 600 ms, reports go out at 0
                // and 600.
                if (n == -1 || now - reportedAt >= gap) {
                    reportedAt = now;
                    // A new event per report, because the runnable runs later and a shared one
                    // would be overwritten by later counts.
                    final ProgressEvent event = new ProgressEvent();
                    event.setType(3);
                    // Length of the wrapped entity; negative when the server sent none.
                    event.setTotal(getContentLength());
                    event.setCurrent(read);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.updateProgress(event);
                        }
                    });
                }
            }
        };
    }
}
