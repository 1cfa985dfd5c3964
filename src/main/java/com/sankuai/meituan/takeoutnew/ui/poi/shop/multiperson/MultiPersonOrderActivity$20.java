package com.sankuai.meituan.takeoutnew.ui.poi.shop.multiperson;

import android.content.DialogInterface;

/**
 * Confirms leaving the group order: the owner cancels the cart, anyone else leaves it.
 */
public class MultiPersonOrderActivity$20 implements DialogInterface.OnClickListener {
    private final MultiPersonOrderActivity activity;

    public MultiPersonOrderActivity$20(MultiPersonOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MultiPersonOrderActivity.access$5600(activity);
    }
}
