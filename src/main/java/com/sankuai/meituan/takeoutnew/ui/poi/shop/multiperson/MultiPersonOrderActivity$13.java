/*
 * Error callback for changing the user's part. It closes the loading dialog and shows a fixed
 * network toast; the cart on screen is left unchanged.
 */
package com.sankuai.meituan.takeoutnew.ui.poi.shop.multiperson;

import com.android.volley.VolleyError;
import unnamed.Listeners;

/**
 * Changing the user's part failed to reach the server.
 */
public class MultiPersonOrderActivity$13 implements Listeners.ErrorListener {
    private final MultiPersonOrderActivity activity;

    public MultiPersonOrderActivity$13(MultiPersonOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissLoading();
        activity.showToast("网络信号不佳，请稍后重试");
    }
}
