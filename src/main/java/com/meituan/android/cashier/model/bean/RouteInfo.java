package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * Where the payment server routes an order: a web cashier (url), or the native cashier of the
 * given type ("flashpay", "common" or the wallet's) with its pages.
 */
@JsonBean
public class RouteInfo implements Serializable {

    private String url;

    @SerializedName("cashier_type")
    private String cashierType;

    @SerializedName("cashier")
    private CashierInfo cashierInfo;

    /** The warning shown on a rooted device, if any. */
    @SerializedName("root_desc")
    private String rootDesc;

    public String getUrl() {
        return url;
    }

    public String getCashierType() {
        return cashierType;
    }

    public CashierInfo getCashierInfo() {
        return cashierInfo;
    }

    public String getRootDesc() {
        return rootDesc;
    }
}
