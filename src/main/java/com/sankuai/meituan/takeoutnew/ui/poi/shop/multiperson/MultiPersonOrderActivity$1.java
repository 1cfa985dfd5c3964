package com.sankuai.meituan.takeoutnew.ui.poi.shop.multiperson;

import unnamed.CartShareView;

/**
 * Saves the remark the user wrote for their part of the cart.
 */
public class MultiPersonOrderActivity$1 implements CartShareView.CartShareCallback {
    private final MultiPersonOrderActivity activity;

    public MultiPersonOrderActivity$1(MultiPersonOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRemarkChanged(String remark) {
        MultiPersonOrderActivity.access$4800(activity, remark, true);
    }
}
