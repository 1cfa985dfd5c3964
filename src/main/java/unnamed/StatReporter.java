package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.meituan.android.cashier.payer.WechatPayer;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts a payment through the action of its pay type and reports the outcome of every channel
 * to the listener: 1 paid, 0 failed, -1 cancelled.
 */
public final class StatReporter {

    /**
     * Request code of a pay page opened by BasePayAction.pay(Activity, String) through the conch
     * pay link (MTCashierActivity.launchUrlPay, which the quick-pay screen PayActivity takes); 10
     * reports it paid and 11 cancelled, any other close leaves the outcome to the order query.
     */
    public static final int REQUEST_PAY_PAGE = 13;
    /** Request code of the UnionPay plugin started by PluginPayLauncher. */
    public static final int REQUEST_UNION_PAY = PluginPayLauncher.REQUEST_CODE;

    private static final StatReporter INSTANCE = new StatReporter();

    private final Map<String, BasePayAction> actions = new HashMap<>();
    private PayResultListener listener;
    private String payType;

    /** Hears how a payment ended, for the channel that made it. */
    public interface PayResultListener {
        void onPayResult(String payChannel, int resultCode, PayFailInfo failInfo);

        void onEmptyCallback(String queryUrl);

        /** Opens the pay page at the URL, for the result under REQUEST_PAY_PAGE. */
        void launchUrlPay(String url);
    }

    private StatReporter() {
        actions.put("quickbank", new SecondaryPayAction());
        actions.put("upmppay", new PluginPayAction());
        actions.put("wxnppay", new WxNpPayAction());
        actions.put("qqapppay", new QqPayAction());
        actions.put("wxpay", new WechatPayer());
        actions.put("alipaysimple", new AlipayPayAction());
    }

    public static StatReporter getInstance() {
        return INSTANCE;
    }

    public void setListener(PayResultListener listener) {
        this.listener = listener;
    }

    /** A pay type without an action fails at once. */
    public void startPay(Activity activity, String payType, String url, String tradeNo, PayResultListener listener) {
        this.listener = listener;
        this.payType = payType;
        BasePayAction action = actions.get(payType);
        if (action == null) {
            report(payType, 0, new PayFailInfo(0, "unsupported pay type " + payType));
            return;
        }
        action.pay(activity, url, tradeNo);
    }

    /** Has the paying screen open a pay page at the URL. */
    void launchUrlPay(String url) {
        listener.launchUrlPay(url);
    }

    /**
     * Takes the result of a pay page or of the UnionPay plugin and reports it; false for any other
     * request. A page closed with 10 is paid, with 11 cancelled; closed without either the outcome
     * is open (false: the screen asks the server); the plugin answers "success", "fail"
     * or "cancel" in pay_result.
     */
    public boolean consumeActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PAY_PAGE) {
            if (isUnsettledPayPage(requestCode, resultCode)) {
                return false;
            }
            report(payType, resultCode == 10 ? 1 : -1, null);
            return true;
        }
        if (requestCode != REQUEST_UNION_PAY) {
            return false;
        }
        String result = data == null ? null : data.getStringExtra("pay_result");
        if ("success".equalsIgnoreCase(result)) {
            report(payType, 1, null);
        } else if ("fail".equalsIgnoreCase(result)) {
            report(payType, 0, new PayFailInfo(0, data.getStringExtra("pay_result_msg")));
        } else {
            report(payType, -1, null);
        }
        return true;
    }

    /** A pay page closed with neither 10 (paid) nor 11 (cancelled): the server knows the outcome. */
    public static boolean isUnsettledPayPage(int requestCode, int resultCode) {
        return requestCode == REQUEST_PAY_PAGE && resultCode != 10 && resultCode != 11;
    }

    public void report(String payChannel, int resultCode, PayFailInfo failInfo) {
        if (listener != null) {
            listener.onPayResult(payChannel, resultCode, failInfo);
        }
    }
}
