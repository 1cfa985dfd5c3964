/*
 * Success callback for creating a group cart from a shop's cart. It holds the progress dialog, the
 * calling activity and the page source itself. On code 0 with a cart payload it stores the shop id
 * and cart id in TakeoutPrefs under fixed keys, then starts MultiPersonOrderActivity with that
 * cart and page source. Any other answer toasts the server's msg.
 */
package com.sankuai.meituan.takeoutnew.ui.poi.shop.multiperson;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Toast;
import unnamed.ApiResponse;
import unnamed.Listeners;
import unnamed.MultiPersonCart;
import unnamed.TakeoutPrefs;

/**
 * The group cart was made from the shop's cart: the group-order page opens with it (and it is
 * remembered for later openings).
 */
public class MultiPersonOrderActivity$12 implements Listeners.Listener<ApiResponse> {
    private final Dialog dialog;
    private final Activity activity;
    private final int pageSource;

    public MultiPersonOrderActivity$12(Dialog dialog, Activity activity, int pageSource) {
        this.dialog = dialog;
        this.activity = activity;
        this.pageSource = pageSource;
    }

    @Override
    public void onResponse(ApiResponse response) {
        // The dialog closes on every answer, before the result is checked.
        dialog.dismiss();
        if (response.code == 0 && response.data instanceof MultiPersonCart) {
            MultiPersonCart cart = (MultiPersonCart) response.data;
            TakeoutPrefs.putLong(activity, "multi_person_order_poi_id", cart.getPoiInfo().getPoiId());
            TakeoutPrefs.putString(activity, "multi_person_order_cart_id", cart.getShoppingCart().getId());
            MultiPersonOrderActivity.startWithCart(activity, cart, pageSource);
        } else {
            Toast.makeText(activity, response.msg, Toast.LENGTH_SHORT).show();
        }
    }
}
