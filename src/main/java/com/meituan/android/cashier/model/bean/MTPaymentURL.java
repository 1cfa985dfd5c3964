package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.model.bean.Promotion;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The bank-card pay page of an order with the card's promotion, unless the server is over-loaded.
 */
@JsonBean
public class MTPaymentURL implements Serializable {

    private String url;

    @SerializedName("overload_info")
    private OverLoadInfo overLoadInfo;

    private Promotion promotion;

    public String getUrl() {
        return url;
    }

    public OverLoadInfo getOverLoadInfo() {
        return overLoadInfo;
    }

    public Promotion getPromotion() {
        return promotion;
    }
}
