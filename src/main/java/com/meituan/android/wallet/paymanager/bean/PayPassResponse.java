/*
 * Groups three parts of one server answer: the no-password pay part, a TouchPayInfo and a
 * PayHashInfo, each exposed through its own getter.
 */
package com.meituan.android.wallet.paymanager.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class PayPassResponse implements Serializable {
    private NoPassPay noPassPay;
    private TouchPayInfo touchPay;
    private PayHashInfo payhashInfo;

    public NoPassPay getNoPassPay() {
        return noPassPay;
    }

    public TouchPayInfo getTouchPay() {
        return touchPay;
    }

    public PayHashInfo getPayhashInfo() {
        return payhashInfo;
    }
}
