package unnamed;

/**
 * Sends one request through the owner's LogService and hands the result to the owner's waiting
 * transform(); a failure is handed over as an unsuccessful result, so the wait ends either way.
 */
final class FetchTask implements Runnable {
    private final ServiceManager owner;
    private final FetchRequest request;

    FetchTask(ServiceManager owner, FetchRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            ServiceManager.lastResult = owner.logService.fetch(request);
        } catch (Throwable t) {
            FetchResult failed = new FetchResult();
            failed.resultCode = "rpc error: " + t;
            ServiceManager.lastResult = failed;
        }
    }
}
