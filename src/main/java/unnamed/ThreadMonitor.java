package unnamed;

/**
 * Hears exceptions that end a thread: the registered listener is told first, then the handler that
 * was in place before gets the exception as usual.
 */
public class ThreadMonitor {

    public interface Listener {
        void onUncaughtException(Thread thread, Throwable throwable);
    }

    public static void register(final Listener listener) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                listener.onUncaughtException(thread, throwable);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
