package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The bank-card pay page of an order, unless the server is over-loaded.
 */
@JsonBean
public class MTPaymentURL implements Serializable {

    private String url;

    @SerializedName("overload_info")
    private OverLoadInfo overLoadInfo;

    public String getUrl() {
        return url;
    }

    public OverLoadInfo getOverLoadInfo() {
        return overLoadInfo;
    }
}
