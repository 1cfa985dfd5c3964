package com.meituan.android.wallet.withdrawlist;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class WithdrawListInfo implements Serializable {
}
