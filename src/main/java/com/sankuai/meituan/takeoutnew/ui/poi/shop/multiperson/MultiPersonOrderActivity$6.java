package com.sankuai.meituan.takeoutnew.ui.poi.shop.multiperson;

import unnamed.ApiResponse;
import unnamed.Listeners;
import unnamed.MultiPersonCart;

/**
 * The cart was unlocked: it is shown as the server now has it, or the refusal is shown.
 */
public class MultiPersonOrderActivity$6 implements Listeners.Listener<ApiResponse> {
    private final MultiPersonOrderActivity activity;

    public MultiPersonOrderActivity$6(MultiPersonOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse response) {
        activity.dismissLoading();
        if (response.code == 0 && response.data instanceof MultiPersonCart) {
            MultiPersonOrderActivity.access$4700(activity, (MultiPersonCart) response.data);
            MultiPersonOrderActivity.access$2700(activity);
        } else {
            activity.showToast(response.msg);
        }
    }
}
