/*
 * Dialog click handler bound to one activity: any click it receives calls access$6200 on that
 * activity, and the dialog and button index are not read.
 */
package com.sankuai.meituan.takeoutnew.ui.poi.shop.multiperson;

import android.content.DialogInterface;

/**
 * Confirms the forced exit.
 */
public class MultiPersonOrderActivity$5 implements DialogInterface.OnClickListener {
    private final MultiPersonOrderActivity activity;

    public MultiPersonOrderActivity$5(MultiPersonOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MultiPersonOrderActivity.access$6200(activity);
    }
}
