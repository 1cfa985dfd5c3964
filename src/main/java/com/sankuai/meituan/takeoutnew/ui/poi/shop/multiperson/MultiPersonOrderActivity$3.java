package com.sankuai.meituan.takeoutnew.ui.poi.shop.multiperson;

import unnamed.ApiResponse;
import unnamed.Listeners;

/**
 * A forced exit was answered: the page closes whatever the answer.
 */
public class MultiPersonOrderActivity$3 implements Listeners.Listener<ApiResponse> {
    private final MultiPersonOrderActivity activity;

    public MultiPersonOrderActivity$3(MultiPersonOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse response) {
        activity.dismissLoading();
        activity.finish();
    }
}
