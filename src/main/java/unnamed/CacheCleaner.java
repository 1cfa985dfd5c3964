package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.Future;

/**
 * Runs background tasks on a shared pool, filed under the tag of the screen that started them, so
 * the screen can drop its pending and running tasks when it goes away (clean). Tasks started
 * with a null tag belong to no screen and are never dropped.
 */
public class CacheCleaner {
    /**
     * A background task; any Runnable can be passed as well.
     */
    public interface Task extends Runnable {
    }

    /**
     * Daemon threads, so pending work never keeps the process from ending.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "CacheCleaner");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static final Map<String, List<Future<?>>> tasksByTag = new HashMap<>();

    public static void execute(final Runnable task, String tag) {
        Future<?> future = executor.submit(new Runnable() {
            @Override
            public void run() {
                // The Future would keep a failure to itself; it is logged instead.
                try {
                    task.run();
                } catch (RuntimeException e) {
                    AppLogger.logThrowable("CacheCleaner", e);
                }
            }
        });
        if (tag == null) {
            return;
        }
        synchronized (tasksByTag) {
            List<Future<?>> tasks = tasksByTag.get(tag);
            if (tasks == null) {
                tasks = new ArrayList<>();
                tasksByTag.put(tag, tasks);
            }
            // Finished tasks are dropped here so the list only holds live ones.
            for (Iterator<Future<?>> it = tasks.iterator(); it.hasNext(); ) {
                if (it.next().isDone()) {
                    it.remove();
                }
            }
            tasks.add(future);
        }
    }

    /**
     * Same as execute.
     */
    public static void run(Runnable task, String tag) {
        execute(task, tag);
    }

    /**
     * Cancels the tasks filed under the tag: pending ones never start, running ones are
     * interrupted.
     */
    public static void clean(String tag) {
        if (tag == null) {
            return;
        }
        List<Future<?>> tasks;
        synchronized (tasksByTag) {
            tasks = tasksByTag.remove(tag);
        }
        if (tasks != null) {
            for (Future<?> future : tasks) {
                future.cancel(true);
            }
        }
    }
}
