package unnamed;

/**
 * Stores an exception that ended a thread as a crash.
 */
public class PerformanceHelper$3 implements ThreadMonitor.Listener {

    @Override
    public void onUncaughtException(Thread thread, Throwable throwable) {
        PerformanceHelper.reportCrash(throwable);
    }
}
