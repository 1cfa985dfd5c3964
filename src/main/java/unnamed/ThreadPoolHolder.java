/*
 * Gives the program one shared two-thread pool. getInstance creates the ThreadPool lazily under a
 * static lock. The ThreadPool builds its ThreadPoolExecutor only on the first execute, and builds
 * it again whenever the current one is shut down. execute and remove2 both lock on the ThreadPool,
 * so the executor field is never swapped while a task is being queued or removed.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolHolder {
    /**
     * patchRedirect
     */
    public static ChangeQuickRedirect patchRedirect;
    
    private static Object lock = new Object();

    private static ThreadPool instance = null;

    public static ThreadPool getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 28426, new Class[0], ThreadPool.class)) {
            return (ThreadPool) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 28426, new Class[0], ThreadPool.class);
        }
        // Locked on every call, not just the first, so two callers can never create two pools.
        synchronized (lock) {
            // Two core and two maximum threads; the 5 becomes a keep-alive in milliseconds when
            // execute builds the executor.
            if (instance == null)
                instance = new ThreadPool(2, 2, 5L);
            return instance;
        }
    }
    
    public static class ThreadPool {
        /**
         * patchRedirect
         */
        public static ChangeQuickRedirect patchRedirect;
        
        private ThreadPoolExecutor executor;
        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveMillis;

        private ThreadPool(int corePoolSize, int maxPoolSize, long aliveMillis) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            keepAliveMillis = aliveMillis;
        }

        public void execute(Runnable command) {
            synchronized (this) {
                if (PatchProxy.isSupport(new Object[]{command}, this, patchRedirect, false, 28409, new Class[]{Runnable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{command}, this, patchRedirect, false, 28409, new Class[]{Runnable.class}, Void.TYPE);
                } else {
                    // A null command is ignored here, whereas ThreadPoolExecutor.execute would
                    // throw NullPointerException.
                    if (command == null) {
                        return;
                    }
    
                    if (executor == null || executor.isShutdown()) {
                        // The queue is unbounded, so once both threads are busy, further tasks
                        // wait rather than being rejected.
                        executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveMillis,
                                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(),
                                new ThreadPoolExecutor.AbortPolicy());
                    }
                    executor.execute(command);
                }
            }

        }

        public void remove2(Runnable runnable) {
            synchronized (this) {
                if (PatchProxy.isSupport(new Object[]{runnable}, this, patchRedirect, false, 28410, new Class[]{Runnable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{runnable}, this, patchRedirect, false, 28410, new Class[]{Runnable.class}, Void.TYPE);
                } else if (executor != null && (!executor.isShutdown() || executor.isTerminating())) {
                    // Only tasks still waiting in the queue are removed, matched by equals; a
                    // running task continues, and a task not in the queue is ignored.
                    BlockingQueue<Runnable> workQueue = executor.getQueue();
                    workQueue.remove(runnable);
                }
            }
        }

    }
}
