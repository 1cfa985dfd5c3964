package unnamed;

/**
 * Sends one request through the owner's LogService and holds the result for the owner's waiting
 * transform(); a failure is handed over as an unsuccessful result, so the wait ends either way.
 */
final class FetchTask implements Runnable {
    private final ServiceManager owner;
    private final FetchRequest request;
    volatile FetchResult result;

    FetchTask(ServiceManager owner, FetchRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            result = owner.logService.fetch(request);
        } catch (Throwable t) {
            FetchResult failed = new FetchResult();
            failed.resultCode = "rpc error: " + t;
            result = failed;
        }
    }
}
