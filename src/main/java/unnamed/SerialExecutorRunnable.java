package unnamed;

import android.os.Process;
import android.util.Log;

public final class SerialExecutorRunnable implements Runnable {
    final TaskQueue owner;

    SerialExecutorRunnable(TaskQueue taskQueue) {
        this.owner = taskQueue;
    }

    @Override
    public final void run() {
        try {
            // Resets this thread to default priority before queued work runs.
            Process.setThreadPriority(0);
            // Drain the queued tasks on this thread
            while (!this.owner.tasks.isEmpty()) {
                Runnable runnable = this.owner.tasks.pollFirst();
                // pollFirst yields null if the queue emptied after the isEmpty check.
                if (runnable != null) {
                    try {
                        runnable.run();
                    } catch (RuntimeException e) {
                        Log.e("SerialExecutorRunnable", "Queued task threw", e);
                    }
                }
            }
        } catch (Exception e) {
            // An exception outside a task stops the drain, and tasks still queued stay there.
            return;
        } finally {
            // Runs on normal exit and after an exception alike.
            TaskQueue.resetThread(this.owner);
        }
    }
}
