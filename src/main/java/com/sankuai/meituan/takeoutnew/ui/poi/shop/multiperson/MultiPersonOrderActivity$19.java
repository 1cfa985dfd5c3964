package com.sankuai.meituan.takeoutnew.ui.poi.shop.multiperson;

import android.view.View;

/**
 * The owner unlocks the cart so the others can change it again.
 */
public class MultiPersonOrderActivity$19 implements View.OnClickListener {
    private final MultiPersonOrderActivity activity;

    public MultiPersonOrderActivity$19(MultiPersonOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MultiPersonOrderActivity.access$5500(activity);
    }
}
