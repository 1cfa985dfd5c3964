package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.sankuai.meituan.takeoutnew.model.Order;

/**
 * Ends "order again": the past order refills the shop's cart and the shop page opens. An order
 * that cannot be read shows the server's message. Either way the proxy screen that started it
 * closes.
 */
public class FoodListResponseListener implements Listeners.Listener<ApiResponse> {
    private final Activity activity;
    private final String poiName;
    private final String ref;
    private final long poiId;
    private final UserListener from;
    private final String gField;

    public FoodListResponseListener(Activity activity, String poiName, String ref, long poiId, UserListener from, String gField) {
        this.activity = activity;
        this.poiName = poiName;
        this.ref = ref;
        this.poiId = poiId;
        this.from = from;
        this.gField = gField;
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (activity.isFinishing()) {
            return;
        }
        if (response.code == 0 && response.data instanceof Order) {
            ShopCartManager2.invokeOpenRestaurant((Order) response.data, poiName, gField, activity, poiId, from, ref, poiName);
        } else if (!TextUtils.isEmpty(response.msg)) {
            ToastUtils.show(activity, response.msg);
        }
        ShopCartManager2.invokeFixCartItem(activity);
    }
}
