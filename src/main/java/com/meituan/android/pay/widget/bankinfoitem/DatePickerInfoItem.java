package com.meituan.android.pay.widget.bankinfoitem;

import android.content.Context;

import com.meituan.android.pay.model.bean.BankFactor;

import unnamed.SafeKeyboardController;

/**
 * The card's expiry row (month and year, typed as MMYY).
 */
public class DatePickerInfoItem extends SimpleBankInfoItem {

    public DatePickerInfoItem(Context context, BankFactor factor, SafeKeyboardController keyboard) {
        super(context, factor, keyboard);
    }
}
