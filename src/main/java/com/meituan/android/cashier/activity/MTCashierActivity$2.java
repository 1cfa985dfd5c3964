package com.meituan.android.cashier.activity;

import android.os.CountDownTimer;

/**
 * The countdown of the pay result's coupon promotion: once it runs out the coupon counts as shown,
 * so a later success no longer offers it.
 */
class MTCashierActivity$2 extends CountDownTimer {
    private final MTCashierActivity activity;

    MTCashierActivity$2(MTCashierActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        MTCashierActivity.access$2800(activity, true);
    }
}
