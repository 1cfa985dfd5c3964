package com.sankuai.meituan.takeoutnew.ui.poi.shop.multiperson;

import unnamed.ApiResponse;
import unnamed.CartCheckInfo;
import unnamed.Listeners;

/**
 * A check of the cart: a change since the last check reloads it; a new interval from the
 * server reschedules the checks. A refused check (the cart ended elsewhere) reloads it too, and
 * the refused load closes the page after its notice.
 */
public class MultiPersonOrderActivity$15 implements Listeners.Listener<ApiResponse> {
    private final MultiPersonOrderActivity activity;

    public MultiPersonOrderActivity$15(MultiPersonOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (MultiPersonOrderActivity.access$5100(activity)) {
            return;
        }
        if (response.code != 0) {
            MultiPersonOrderActivity.access$4900(activity, false);
            return;
        }
        if (!(response.data instanceof CartCheckInfo)) {
            return;
        }
        CartCheckInfo before = MultiPersonOrderActivity.access$3700(activity);
        CartCheckInfo info = MultiPersonOrderActivity.access$4500(activity, (CartCheckInfo) response.data);
        MultiPersonOrderActivity.access$4400(activity, 0);
        if (info.isChanged()) {
            MultiPersonOrderActivity.access$4900(activity, false);
        }
        if (before == null || before.getInterval() != info.getInterval()) {
            MultiPersonOrderActivity.access$3900(activity);
        }
    }
}
