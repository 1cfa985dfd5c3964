package com.sankuai.meituan.takeoutnew.ui.poi.shop.multiperson;

import unnamed.ApiResponse;
import unnamed.Listeners;
import unnamed.MultiPersonCart;
import unnamed.TakeoutPrefs;

/**
 * The cart as the server has it: the page is built (first time) or redrawn, and the cart is
 * remembered for a page opened without one. A refusal (the cart was cancelled or is not the
 * user's) closes the page after its notice, whether or not finishIfError: there is no cart to show.
 */
public class MultiPersonOrderActivity$8 implements Listeners.Listener<ApiResponse> {
    private final MultiPersonOrderActivity activity;
    private final boolean finishIfError;

    public MultiPersonOrderActivity$8(MultiPersonOrderActivity activity, boolean finishIfError) {
        this.activity = activity;
        this.finishIfError = finishIfError;
    }

    @Override
    public void onResponse(ApiResponse response) {
        MultiPersonOrderActivity.access$5200(activity, false);
        if (MultiPersonOrderActivity.access$2900(activity)) {
            return;
        }
        MultiPersonOrderActivity.access$7400(activity).dismissProgress();
        if (response.code == 0 && response.data instanceof MultiPersonCart) {
            MultiPersonCart cart = (MultiPersonCart) response.data;
            MultiPersonOrderActivity.access$4700(activity, cart);
            TakeoutPrefs.putLong(MultiPersonOrderActivity.access$2500(activity), "multi_person_order_poi_id", cart.getPoiInfo().getPoiId());
            TakeoutPrefs.putString(MultiPersonOrderActivity.access$2500(activity), "multi_person_order_cart_id", cart.getShoppingCart().getId());
            if (MultiPersonOrderActivity.access$2600(activity)) {
                MultiPersonOrderActivity.access$2700(activity);
            } else {
                MultiPersonOrderActivity.access$2800(activity);
            }
        } else {
            MultiPersonOrderActivity.access$5000(activity, true, response.msg);
        }
    }
}
