package com.meituan.android.cashier.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The credit-pay information of a cashier page ("credit_info").
 */
@JsonBean
public class CreditInfo implements Serializable {
}
