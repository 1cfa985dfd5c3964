package com.meituan.android.pay.widget.bankinfoitem;

import android.content.Context;

import com.meituan.android.pay.model.bean.BankFactor;

import unnamed.SafeKeyboardController;

/**
 * A row whose value is one of the factor's options (e.g. the ID type).
 */
public class OptionBankInfoItem extends SimpleBankInfoItem {

    public OptionBankInfoItem(Context context, BankFactor factor, SafeKeyboardController keyboard) {
        super(context, factor, keyboard);
    }
}
