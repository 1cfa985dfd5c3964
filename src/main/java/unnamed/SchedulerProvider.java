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
}
