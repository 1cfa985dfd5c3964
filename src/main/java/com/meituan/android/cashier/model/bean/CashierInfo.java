/*
 * Groups the cashier payloads found under the "common", "wallet" and "flashpay" keys. The first
 * two share the Cashier shape and the third is a FlashPay, and the class only holds and exposes
 * them.
 */
package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class CashierInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Any key absent from the JSON leaves its field null.
     */
    @SerializedName("common")
    private Cashier common;

    @SerializedName("wallet")
    private Cashier wallet;

    @SerializedName("flashpay")
    private FlashPay flashPay;

    public Cashier getCommon() {
        return common;
    }

    public FlashPay getFlashPay() {
        return flashPay;
    }

    public Cashier getWallet() {
        return wallet;
    }

    public void setCommon(Cashier common) {
        this.common = common;
    }

    public void setFlashPay(FlashPay flashPay) {
        this.flashPay = flashPay;
    }

    public void setWallet(Cashier wallet) {
        this.wallet = wallet;
    }
}
