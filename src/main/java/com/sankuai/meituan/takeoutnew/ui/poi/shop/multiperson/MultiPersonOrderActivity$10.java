/*
 * Finishes the group-order page on any dismissal of the dialog, not only on a button press.
 */
package com.sankuai.meituan.takeoutnew.ui.poi.shop.multiperson;

import android.content.DialogInterface;

/**
 * Closing the notice closes the page.
 */
public class MultiPersonOrderActivity$10 implements DialogInterface.OnDismissListener {
    private final MultiPersonOrderActivity activity;

    public MultiPersonOrderActivity$10(MultiPersonOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
