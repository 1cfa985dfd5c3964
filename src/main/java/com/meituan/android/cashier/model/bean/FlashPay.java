package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The flash-pay page of a route (CashierInfo "flashpay"), with its no-password guide like a
 * cashier page's.
 */
@JsonBean
public class FlashPay implements Serializable {

    @SerializedName("bank_nppay_guide")
    private NoPswGuide noPswGuide;

    public NoPswGuide getNoPswGuide() {
        return noPswGuide;
    }
}
