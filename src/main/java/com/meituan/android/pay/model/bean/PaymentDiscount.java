package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The reductions a payment brings: one when the balance is used alongside it, one when it is not.
 */
@JsonBean
public class PaymentDiscount implements Serializable {

    @SerializedName("use_balance")
    private ReduceInfo useBalanceReduceInfo;

    @SerializedName("no_balance")
    private ReduceInfo noBalanceReduceInfo;

    public ReduceInfo getUseBalanceReduceInfo() {
        return useBalanceReduceInfo;
    }

    public ReduceInfo getNoBalanceReduceInfo() {
        return noBalanceReduceInfo;
    }
}
