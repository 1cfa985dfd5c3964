package com.meituan.android.wallet.balance.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The answer to a deposit: the server's message about it.
 */
@JsonBean
public class DepositConfirm implements Serializable {
    private String message;

    public String getMessage() {
        return message;
    }
}
