/*
 * Dialog click handler that keeps the activity it was built for and calls access$6100 on it for
 * whichever button it is attached to; the dialog and the button index are not read.
 */
package com.sankuai.meituan.takeoutnew.ui.poi.shop.multiperson;

import android.content.DialogInterface;

/**
 * "Force exit" after a network failure asks once more.
 */
public class MultiPersonOrderActivity$23 implements DialogInterface.OnClickListener {
    private final MultiPersonOrderActivity activity;

    public MultiPersonOrderActivity$23(MultiPersonOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MultiPersonOrderActivity.access$6100(activity);
    }
}
