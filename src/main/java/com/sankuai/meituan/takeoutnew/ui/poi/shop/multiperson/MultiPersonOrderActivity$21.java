/*
 * Callback for the leave request. The loading dialog closes on every answer. Code 0 finishes the
 * activity; any other code keeps the page open and toasts the server's msg.
 */
package com.sankuai.meituan.takeoutnew.ui.poi.shop.multiperson;

import unnamed.ApiResponse;
import unnamed.Listeners;

/**
 * Leaving was answered: the page closes, or the refusal is shown.
 */
public class MultiPersonOrderActivity$21 implements Listeners.Listener<ApiResponse> {
    private final MultiPersonOrderActivity activity;

    public MultiPersonOrderActivity$21(MultiPersonOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse response) {
        activity.dismissLoading();
        if (response.code == 0) {
            activity.finish();
        } else {
            activity.showToast(response.msg);
        }
    }
}
