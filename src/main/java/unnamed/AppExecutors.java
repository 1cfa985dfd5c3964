/*
 * Provides process-wide executors from one eagerly created singleton: a general ExecutorService
 * and a depth-limited Executor that runs work on the caller's thread. The service is a cached
 * thread pool on a plain JVM, and a helper-built background executor when the runtime name
 * contains "android". Once a thread nests too deeply, the depth-limited executor hands work to
 * that same service, so both share one pool.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutors {
    /**
     * Created at class load, so the runtime check in the constructor runs once per class loader.
     */
    private static final AppExecutors instance = new AppExecutors();
    private final ExecutorService executorService;
    private final Executor executor;

    private AppExecutors() {
        if (!isAndroid()) {
            this.executorService = Executors.newCachedThreadPool();
        } else {
            this.executorService = ExecutorHelper.newBackgroundExecutor();
        }
        // Each DepthLimitedExecutor instance keeps its own per-thread depth counter.
        this.executor = new DepthLimitedExecutor();
    }

    public static ExecutorService getExecutorService() {
        return instance.executorService;
    }

    static Executor getExecutor() {
        return instance.executor;
    }

    private static boolean isAndroid() {
        String property = System.getProperty("java.runtime.name");
        // A missing property counts as not Android. Lowercasing with Locale.US keeps the match
        // independent of the device's default locale.
        return property != null && property.toLowerCase(Locale.US).contains("android");
    }

    /**
     * Runs tasks inline on the calling thread until the per-thread nesting depth exceeds 15,
     * then hands them to the background executor service.
     */
    public static class DepthLimitedExecutor implements Executor {
        /**
         * Counts how many execute calls are currently nested on each thread. An absent value means
         * zero.
         */
        private ThreadLocal<Integer> depth;

        private DepthLimitedExecutor() {
            this.depth = new ThreadLocal<>();
        }

        /**
         * Treats an absent value as 0, so the first call on a thread returns 1.
         */
        private int incrementDepth() {
            Integer innerDepth = this.depth.get();
            if (innerDepth == null) {
                innerDepth = 0;
            }
            int newDepth = innerDepth + 1;
            this.depth.set(Integer.valueOf(newDepth));
            return newDepth;
        }

        private int decrementDepth() {
            Integer innerDepth = this.depth.get();
            if (innerDepth == null) {
                innerDepth = 0;
            }
            int newDepth = innerDepth - 1;
            // Removing the entry at zero, rather than storing 0, clears the thread's entry once
            // the outermost call unwinds.
            if (newDepth == 0) {
                this.depth.remove();
            } else {
                this.depth.set(Integer.valueOf(newDepth));
            }
            return newDepth;
        }

        @Override
        public void execute(Runnable runnable) {
            try {
                // Example: the 16th nested execute on a thread sees depth 16 and is queued instead
                // of run inline. This caps stack growth from tasks that submit further tasks.
                if (incrementDepth() <= 15) {
                    runnable.run();
                } else {
                    AppExecutors.getExecutorService().execute(runnable);
                }
            } finally {
                // Runs whether the task ran inline, was queued or threw, so the counter returns to
                // its earlier value.
                decrementDepth();
            }
        }
    }
}
