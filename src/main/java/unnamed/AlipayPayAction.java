package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays through Alipay with the order string of the payment's answer, off the main thread as the
 * SDK asks. Alipay's answer is reported as "alipaysimple": 9000 paid, 6001 cancelled, any other
 * status a failure with that code and Alipay's memo.
 */
public class AlipayPayAction extends BasePayAction {

    @Override
    public void pay(Activity activity, String orderInfo, String tradeNo) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            main.post(() -> report(result.get("resultStatus"), result.get("memo")));
        }).start();
    }

    private static void report(String status, String memo) {
        if ("9000".equals(status)) {
            StatReporter.getInstance().report("alipaysimple", 1, null);
        } else if ("6001".equals(status)) {
            StatReporter.getInstance().report("alipaysimple", -1, null);
        } else {
            StatReporter.getInstance().report("alipaysimple", 0, new PayFailInfo(Integer.parseInt(status), memo));
        }
    }
}
