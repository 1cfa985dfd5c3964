package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * Texts and type for the password verification page. When "verify_type" is missing, verifyType
 * stays 0, so callers cannot tell a missing key from an explicit 0.
 */
@JsonBean
public class PasswordVerify implements Serializable {

    @SerializedName(value = "verify_type")
    private int verifyType;

    @SerializedName(value = "entry_text")
    private String entryText;

    @SerializedName(value = "pay_button")
    private String payButton;

    @SerializedName(value = "page_title")
    private String pageTitle;

    /** The user's payments the page may change the card to (the shape of the wallet's "banklist_page"), or null. */
    @SerializedName(value = "banklist_page")
    private MtPaymentListPage paymentListPage;

    /** The offer to open no-password pay with this payment (its checkbox), or null. */
    @SerializedName(value = "nopassword_pay")
    private NoPasswordPay noPasswordPay;

    /** The agreement of that offer. */
    private Agreement agreement;

    public String getEntryText() {
        return entryText;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public Agreement getAgreement() {
        return agreement;
    }

    public NoPasswordPay getNoPasswordPay() {
        return noPasswordPay;
    }

    public MtPaymentListPage getPaymentListPage() {
        return paymentListPage;
    }

    public String getPayButton() {
        return payButton;
    }

    public int getVerifyType() {
        return verifyType;
    }

    public void setEntryText(String entryText) {
        this.entryText = entryText;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setPayButton(String payButton) {
        this.payButton = payButton;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }
}
