/*
 * Runs on a worker thread to drain the owner's task list one task at a time. It then calls
 * TaskQueue.resetThread(owner) in finally, whether the loop finishes or fails.
 */
package unnamed;

import android.os.Process;

public final class SerialExecutorRunnable implements Runnable {
    final TaskQueue owner;

    SerialExecutorRunnable(TaskQueue taskQueue) {
        this.owner = taskQueue;
    }

    @Override
    public final void run() {
        try {
            // 0 is Android's default thread priority.
            Process.setThreadPriority(0);
            // Drain the queued tasks on this thread
            while (!this.owner.tasks.isEmpty()) {
                Runnable runnable = (Runnable) this.owner.tasks.pollFirst();
                if (runnable != null) {
                    runnable.run();
                }
            }
        } catch (Exception e) {
            // The first exception stops the drain and leaves later tasks queued; the finally block
            // still runs.
            return;
        } finally {
            TaskQueue.resetThread(this.owner);
        }
    }
}
