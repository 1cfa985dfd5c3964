/*
 * Success callback for a change to the user's part. The loading dialog closes first. A code of 0
 * with a MultiPersonCart payload passes that cart to access$4700, then calls access$2700, and
 * toasts "saved" only when showMessage was set.
 */
package com.sankuai.meituan.takeoutnew.ui.poi.shop.multiperson;

import unnamed.ApiResponse;
import unnamed.Listeners;
import unnamed.MultiPersonCart;

/**
 * The user's part was changed: the cart is redrawn, with a "saved" toast when asked.
 */
public class MultiPersonOrderActivity$11 implements Listeners.Listener<ApiResponse> {
    private final MultiPersonOrderActivity activity;
    private final boolean showMessage;

    public MultiPersonOrderActivity$11(MultiPersonOrderActivity activity, boolean showMessage) {
        this.activity = activity;
        this.showMessage = showMessage;
    }

    @Override
    public void onResponse(ApiResponse response) {
        activity.dismissLoading();
        // A code of 0 with a payload of another type also falls through to the msg toast.
        if (response.code == 0 && response.data instanceof MultiPersonCart) {
            MultiPersonOrderActivity.access$4700(activity, (MultiPersonCart) response.data);
            MultiPersonOrderActivity.access$2700(activity);
            if (showMessage) {
                activity.showToast("已保存");
            }
        } else {
            activity.showToast(response.msg);
        }
    }
}
