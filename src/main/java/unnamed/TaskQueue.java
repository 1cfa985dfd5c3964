package unnamed;

import java.util.LinkedList;

/**
 * At most one worker thread exists while the thread field stays non-null; tasks keep insertion
 * order in the list.
 */
public final class TaskQueue {

    private static TaskQueue instance = new TaskQueue();
    Thread thread = null;
    LinkedList<Runnable> tasks = new LinkedList<>();

    public static TaskQueue getInstance() {
        return instance;
    }

    // Clears the worker thread so that the next enqueue starts a new one.
    static Thread resetThread(TaskQueue queue) {
        queue.thread = null;
        return null;
    }

    /**
     * Adding the task and starting the worker share one lock.
     */
    public final void enqueue(Runnable r) {
        synchronized (this) {
            this.tasks.add(r);

            // Start a worker thread if none is running.
            if (thread == null) {
                thread = new Thread(new SerialExecutorRunnable(this));
                thread.start();
            }
        }
    }
}
