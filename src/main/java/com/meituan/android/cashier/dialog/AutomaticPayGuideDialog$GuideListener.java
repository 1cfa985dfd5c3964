package com.meituan.android.cashier.dialog;

import com.meituan.android.cashier.model.bean.Cashier;
import com.meituan.android.cashier.model.bean.FlashPay;

/**
 * Hears the no-password guide shown before a cashier page close: the page it was shown for goes on.
 */
public interface AutomaticPayGuideDialog$GuideListener {
    void onCashierLoaded(Cashier cashier);

    void onFlashPayLoaded(FlashPay flashPay);
}
