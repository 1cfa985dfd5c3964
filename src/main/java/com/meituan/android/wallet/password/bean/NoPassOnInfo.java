/*
 * Two tip strings, a head and a tail, carried by WalletNoPswPayIdentifyResponse as its
 * noPassOnInfo part.
 */
package com.meituan.android.wallet.password.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class NoPassOnInfo implements Serializable {
    private String tipHead;
    private String tipTail;

    public String getTipHead() {
        return tipHead;
    }

    public String getTipTail() {
        return tipTail;
    }
}
