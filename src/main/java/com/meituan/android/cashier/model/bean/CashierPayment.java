package com.meituan.android.cashier.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * One way to pay listed on a cashier page ("pay_info").
 */
@JsonBean
public class CashierPayment implements Serializable {
}
