/*
 * The no-password pay part of PayPassResponse: a boolean flag read through ifShow(), plus tip and
 * content strings.
 */
package com.meituan.android.wallet.paymanager.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class NoPassPay implements Serializable {
    private boolean ifShow;
    private String tip;
    private String content;

    public boolean ifShow() {
        return ifShow;
    }

    public String getTip() {
        return tip;
    }

    public String getContent() {
        return content;
    }
}
