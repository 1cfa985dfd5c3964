package com.meituan.android.cashier.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The payment server's answer to an order query: result is true once the order is paid.
 */
@JsonBean
public class OrderResult implements Serializable {

    private boolean result;

    public boolean isResult() {
        return result;
    }
}
