/*
 * Launches the payment cashier screen and handles the payment result. startPay builds a deep-link
 * Uri carrying the trade number and pay token, and starts it for a result inside the app's own
 * package. onPayResult and onPayResultWithCart act on a result code. On success they update or
 * clear the order's cart, reset shared shop-cart, location and app-info state, and open the
 * payment navigator. Any other code hands the trade number to a state tracker. reportFingerprint
 * initialises the pay configuration with a callback wrapping the fingerprint manager.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.Uri.Builder;

import com.meituan.android.common.fingerprint.FingerprintManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.model.AppInfo;
import com.sankuai.meituan.takeoutnew.model.ShopCartItem;

import java.util.List;

public class PayUtils2 {

    /**
     * Every public method here checks this shared hook first. When PatchProxy.isSupport accepts it
     * for that method's number and argument types, the call goes through accessDispatch and the
     * method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportFingerprint() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 9425,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 9425,
                    new Class[0], Void.TYPE);
            return;
        }
        // The manager is captured in the callback object handed to PayConfigManager.init along
        // with the application instance.
        FingerprintManager fingerprintManager =
                FingerprintHelper.getInstance().getFingerprintManager();
        PayConfigManager.init(AppApplication.instance,
                new PayUtils2$1(fingerprintManager));
    }

    public static void onPayResult(Activity activity, int resultCode, String orderTradeNumber,
            long orderId) {
        if (PatchProxy.isSupport(
                new Object[]{activity, new Integer(resultCode), orderTradeNumber,
                        new Long(orderId)}, null, changeQuickRedirect, true, 9423,
                new Class[]{Activity.class, Integer.TYPE, String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(
                    new Object[]{activity, new Integer(resultCode), orderTradeNumber,
                            new Long(orderId)}, null, changeQuickRedirect, true, 9423,
                    new Class[]{Activity.class, Integer.TYPE, String.class, Long.TYPE},
                    Void.TYPE);
        } else {
            // Delegates with syncShopCart false and a null list, so a successful result always
            // clears the order's cart rather than re-adding items.
            onPayResultWithCart(activity, resultCode, orderTradeNumber, orderId, false, null);
        }
    }

    /**
     * 支付完成后的结果处理
     */
    public static void onPayResultWithCart(Activity activity, int resultCode,
            String orderTradeNumber, long orderId, boolean syncShopCart,
            List<ShopCartItem> shopcartItems) {
        if (PatchProxy.isSupport(
                new Object[]{activity, new Integer(resultCode), orderTradeNumber,
                        new Long(orderId), new Byte(syncShopCart ? (byte) 1 : (byte) 0),
                        shopcartItems}, null, changeQuickRedirect, true, 9424,
                new Class[]{Activity.class, Integer.TYPE, String.class, Long.TYPE, Boolean.TYPE,
                        List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(
                    new Object[]{activity, new Integer(resultCode), orderTradeNumber,
                            new Long(orderId), new Byte(syncShopCart ? (byte) 1 : (byte) 0),
                            shopcartItems}, null, changeQuickRedirect, true, 9424,
                    new Class[]{Activity.class, Integer.TYPE, String.class, Long.TYPE,
                            Boolean.TYPE, List.class}, Void.TYPE);
            return;
        }
        // Activity.RESULT_OK is -1. Every other code, including a cancel, goes only to the tracker
        // in the else branch.
        if (resultCode == Activity.RESULT_OK) {
            // An orderId of -1 or below skips the cart steps but still runs every success step
            // after this block.
            if (orderId > -1) {
                // With syncShopCart true and two items, the items are added back under the order.
                // With syncShopCart true but an empty list, the cart is cleared instead.
                if (syncShopCart && !ListUtils.isEmpty(shopcartItems)) {
                    // 同步购物车
                    ShopCartManager2.getInstance().addShopCartItems(orderId, shopcartItems);
                } else {
                    ShopCartManager2.getInstance().clearCart(orderId);
                }
                // Runs after either branch, so the order's cart items are cleared whether they
                // were synced or not.
                ShopCartManager2.getInstance().clearCartItems(orderId);
            }
            AppApplication.onPaySuccess();
            // Static flag shared across callers, reset on every successful payment.
            ShopCartManager2.multiPersonMode = false;

            ShopCartManager2.getInstance().dispatchEmptyUri();
            PayNavigator.open(activity, orderTradeNumber, true);
            LocationUtil.clearDeliveryLocation(activity);
            AppInfo.resetGField();
        } else {
            PayStateTracker.getInstance().track(orderTradeNumber);
        }
    }

    public static void startPay(Activity act, int requestCode, String tradeNumber, String payToken) {
        if (PatchProxy.isSupport(
                new Object[]{act, new Integer(requestCode), tradeNumber, payToken}, null,
                changeQuickRedirect, true, 9422,
                new Class[]{Activity.class, Integer.TYPE, String.class, String.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(
                    new Object[]{act, new Integer(requestCode), tradeNumber, payToken}, null,
                    changeQuickRedirect, true, 9422,
                    new Class[]{Activity.class, Integer.TYPE, String.class, String.class},
                    Void.TYPE);
            return;
        }
        try {
            Uri uri = Uri.parse("meituanpayment://cashier/launch");
            // For tradeNumber "T1" and payToken "P", the built Uri becomes the scheme path plus
            // "?trade_number=T1&pay_token=P", with values encoded by appendQueryParameter.
            Builder builder = uri.buildUpon();
            builder.appendQueryParameter("trade_number", tradeNumber);
            builder.appendQueryParameter("pay_token", payToken);
            Intent dispatch = new Intent(Intent.ACTION_VIEW, builder.build());
            // Limits resolution to activities in this app's own package, so the intent cannot be
            // handled elsewhere.
            dispatch.setPackage(act.getPackageName());
            act.startActivityForResult(dispatch, requestCode);
        } catch (Exception e) {
            // Any failure, such as no activity resolving the Uri, is only logged with its message.
            // Nothing is launched, and the caller gets no result or exception.
            AppLogger.logWarning("PayUtils-startPay", e.getMessage());
        }
    }
}
