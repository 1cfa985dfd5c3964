package com.meituan.android.cashier.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The order a cashier page is for ("order_info").
 */
@JsonBean
public class OrderInfo implements Serializable {
}
