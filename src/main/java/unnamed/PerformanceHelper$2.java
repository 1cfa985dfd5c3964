package unnamed;

/**
 * Stores an exception that an API callback caught as a crash.
 */
public class PerformanceHelper$2 implements ExceptionHandler {

    @Override
    public void handle(Throwable throwable) {
        PerformanceHelper.reportCrash(throwable);
    }
}
