/*
 * A JSON bean with no fields, so it carries no data of its own.
 */
package com.meituan.android.wallet.balance.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class WithdrawResendSmsResult implements Serializable {
}
