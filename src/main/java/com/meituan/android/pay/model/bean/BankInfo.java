package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * The bank-card pay page the server answers: the card's factors and the page's texts, or the
 * password check of a bound card.
 */
@JsonBean
public class BankInfo implements Serializable {
    /** The form's sections, each a list of fields. */
    @SerializedName("factors")
    private List<List<BankFactor>> factors;

    /** Set when the page checks the pay password of a bound card instead of asking for a new one. */
    @SerializedName("password_verify")
    private PasswordVerify passwordVerify;

    /** Where the form's submit sends its values (a payment's new-card form), or null: they go back to the screen that opened it. */
    @SerializedName("submit_url")
    private String submitUrl;

    public String getSubmitUrl() {
        return submitUrl;
    }

    public PasswordVerify getPasswordVerify() {
        return passwordVerify;
    }

    public List<List<BankFactor>> getFactors() {
        return factors;
    }
}
