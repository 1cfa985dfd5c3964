package com.sankuai.meituan.takeoutnew.ui.poi.shop.multiperson;

import android.content.DialogInterface;

/**
 * "Retry" after leaving failed to reach the server: tries to leave again.
 */
public class MultiPersonOrderActivity$2 implements DialogInterface.OnClickListener {
    private final MultiPersonOrderActivity activity;

    public MultiPersonOrderActivity$2(MultiPersonOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MultiPersonOrderActivity.access$5600(activity);
    }
}
