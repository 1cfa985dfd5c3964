package unnamed;

import android.app.Activity;

import com.meituan.android.paycommon.lib.WebView.WebViewActivity;

/**
 * One way to pay, started by StatReporter for its pay type with the pay URL (or transaction id) and
 * the trade number. Its outcome goes back through StatReporter.report.
 */
public abstract class BasePayAction {

    public abstract void pay(Activity activity, String transactionId, String tradeNo);

    /** Opens the pay page at the URL; StatReporter hears the page close under REQUEST_PAY_PAGE. */
    public void pay(Activity activity, String url) {
        WebViewActivity.open(activity, url, StatReporter.REQUEST_PAY_PAGE);
    }
}
