package com.meituan.android.cashier.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The cashier's over-load timer: message 2, sent after the notice's timeout, lets paying resume.
 */
class MTCashierActivity$1 extends Handler {
    private final MTCashierActivity activity;

    MTCashierActivity$1(MTCashierActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2) {
            MTCashierActivity.access$2600(activity, true);
        }
    }
}
