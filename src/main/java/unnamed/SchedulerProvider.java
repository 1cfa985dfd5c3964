/*
 * Supplies RxJava schedulers: the io pool for background work, and a main-thread scheduler that
 * posts each task to a Handler on the main Looper.
 */
package unnamed;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The schedulers that streams run on.
 */
public final class SchedulerProvider {

    private SchedulerProvider() {
    }

    public static Scheduler background() {
        return Schedulers.io();
    }

    /**
     * The app's main (UI) thread.
     */
    public static Scheduler main() {
        // Each call builds a new Handler; tasks posted from any thread run in order on the UI
        // thread.
        final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        return Schedulers.from(new java.util.concurrent.Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        });
    }
}
