package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The flash-pay page of a route (CashierInfo "flashpay"): the order, the one method it pays with,
 * and a no-password guide like a cashier page's.
 */
@JsonBean
public class FlashPay implements Serializable {

    @SerializedName("bank_nppay_guide")
    private NoPswGuide noPswGuide;

    @SerializedName("subject")
    private String orderName;

    @SerializedName("total_fee")
    private float totalFee;

    /** The method flash pay pays with. */
    @SerializedName("payment")
    private CashierPayment payment;

    public String getOrderName() {
        return orderName;
    }

    public float getTotalFee() {
        return totalFee;
    }

    public CashierPayment getPayment() {
        return payment;
    }

    public NoPswGuide getNoPswGuide() {
        return noPswGuide;
    }
}
