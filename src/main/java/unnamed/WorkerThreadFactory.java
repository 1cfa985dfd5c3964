package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names HttpManager's worker threads and keeps them from holding the process open.
 */
public final class WorkerThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "HttpManager #" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
