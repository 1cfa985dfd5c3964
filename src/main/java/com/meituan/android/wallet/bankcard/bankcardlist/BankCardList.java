package com.meituan.android.wallet.bankcard.bankcardlist;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class BankCardList implements Serializable {
}
