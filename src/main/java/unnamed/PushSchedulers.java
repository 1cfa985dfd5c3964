package unnamed;

import java.util.concurrent.Executors;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The push channel's scheduler: one background thread, so bus events are handled in order.
 */
public class PushSchedulers {
    private static final Scheduler BACKGROUND = Schedulers.from(Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "sharkpush-bus");
        thread.setDaemon(true);
        return thread;
    }));

    public static Scheduler background() {
        return BACKGROUND;
    }
}
