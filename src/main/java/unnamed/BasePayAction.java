package unnamed;

import android.app.Activity;


/**
 * One way to pay, started by StatReporter for its pay type with the pay URL (or transaction id) and
 * the trade number. Its outcome goes back through StatReporter.report.
 */
public abstract class BasePayAction {

    public abstract void pay(Activity activity, String transactionId, String tradeNo);

    /**
     * Opens the pay page at the URL through the paying screen (the cashier's conch pay link);
     * StatReporter hears the page close under REQUEST_PAY_PAGE.
     */
    public void pay(Activity activity, String url) {
        StatReporter.getInstance().launchUrlPay(url);
    }
}
