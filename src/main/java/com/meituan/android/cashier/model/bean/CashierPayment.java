package com.meituan.android.cashier.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One way to pay listed on a cashier page ("pay_info").
 */
@JsonBean
public class CashierPayment implements Serializable {

    @SerializedName("pay_type")
    private String payType;
    private String name;

    public String getPayType() {
        return payType;
    }

    public String getName() {
        return name;
    }
}
