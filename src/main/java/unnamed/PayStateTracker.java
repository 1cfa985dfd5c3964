package unnamed;

/**
 * Records the orders whose payment did not complete (failed or cancelled in the cashier).
 */
public final class PayStateTracker {
    private static final PayStateTracker INSTANCE = new PayStateTracker();

    private PayStateTracker() {
    }

    public static PayStateTracker getInstance() {
        return INSTANCE;
    }

    public void track(String orderTag) {
        AppLogger.logInfo("PayStateTracker", "payment not completed for order %s", orderTag);
    }
}
