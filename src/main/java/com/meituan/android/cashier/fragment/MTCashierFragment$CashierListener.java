package com.meituan.android.cashier.fragment;

import android.app.Activity;

import com.meituan.android.cashier.model.params.PayParams;

/**
 * The cashier screen as its page of pay methods sees it.
 */
public interface MTCashierFragment$CashierListener {
    /** False while an over-load notice holds paying back. */
    boolean isNotSuspended();

    /** Shows the over-load notice again. */
    void processSuspendPaying(Activity activity);

    /** Keeps the parameters of the payment being made for the password and SMS steps. */
    void setPayParams(PayParams payParams);
}
