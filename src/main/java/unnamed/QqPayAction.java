package unnamed;

import android.app.Activity;
import android.net.Uri;

import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.data.pay.PayApi;

/**
 * Pays through the QQ wallet: the payment's URL names the wallet's app id (appid) and the order's
 * token (tokenid). A request the wallet does not take fails the payment.
 */
public class QqPayAction extends BasePayAction {

    @Override
    public void pay(Activity activity, String url, String tradeNo) {
        Uri payment = Uri.parse(url);
        PayApi request = new PayApi();
        request.appId = payment.getQueryParameter("appid");
        request.tokenId = payment.getQueryParameter("tokenid");
        request.serialNumber = tradeNo;
        IOpenApi api = QqPayApiHolder.createOpenApi(activity, request.appId);
        if (api == null || !api.execApi(request)) {
            StatReporter.getInstance().report("qqapppay", 0, new PayFailInfo(0, null));
        }
    }
}
