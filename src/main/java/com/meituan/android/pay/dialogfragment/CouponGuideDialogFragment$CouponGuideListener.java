package com.meituan.android.pay.dialogfragment;

/**
 * Hears the coupon shown after a payment being closed.
 */
public interface CouponGuideDialogFragment$CouponGuideListener {
    void onPayFinished();
}
