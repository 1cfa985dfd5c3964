package com.meituan.android.cashier.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The payment server's over-load notice: while status is on, paying is suspended with the message
 * until timeout (milliseconds) has passed.
 */
@JsonBean
public class OverLoadInfo implements Serializable {

    private boolean status;

    private String message;

    private long timeout;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getTimeout() {
        return timeout;
    }
}
