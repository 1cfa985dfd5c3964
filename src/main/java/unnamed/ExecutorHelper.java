package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared thread-pool settings plus one main-thread executor, created once when the class loads.
 */
public final class ExecutorHelper {

    private static final int cpuCount = Runtime.getRuntime().availableProcessors();

    /**
     * Sized from the CPU count, e.g. 4 cores give corePoolSize 5 and maxPoolSize 9.
     */
    static final int corePoolSize = cpuCount + 1;
    static final int maxPoolSize = 2 * cpuCount + 1;

    private static final ExecutorHelper instance = new ExecutorHelper();

    private final Executor mainThreadExecutor;

    private ExecutorHelper() {
        mainThreadExecutor = new MainThreadExecutor();
    }

    /**
     * Creates a new background executor with core thread timeout allowed.
     *
     * @return a background executor
     */
    public static ExecutorService newBackgroundExecutor() {
        // Every call builds a new, independent pool. Tasks wait in an unbounded queue, and idle
        // threads end after 1 second.
        ThreadPoolExecutor executor =
                new ThreadPoolExecutor(
                        corePoolSize,
                        maxPoolSize,
                        1,
                        TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>());
        // Core threads may also time out, so an idle pool ends up with no threads.
        setAllowCoreTimeout(executor, true);

        return executor;
    }

    /**
     * Sets the allowCoreTimeout parameter on a thread pool executor, if supported.
     */
    @SuppressLint("NewApi")
    public static void setAllowCoreTimeout(ThreadPoolExecutor executor, boolean value) {
        // allowCoreThreadTimeOut exists only from API 9; on older versions core threads stay
        // alive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            executor.allowCoreThreadTimeOut(value);
        }
    }

    /**
     * Returns the Executor which dispatches on the main thread.
     *
     * @return an Executor for the main thread
     */
    public static Executor getMainThreadExecutor() {
        return instance.mainThreadExecutor;
    }

    public static class MainThreadExecutor implements Executor {

        private MainThreadExecutor() {
            // Don't allow instantiation
        }

        @Override
        public void execute(Runnable runnable) {
            // Each call creates a Handler on the main looper, so posted runnables run on the main
            // thread in posting order.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
