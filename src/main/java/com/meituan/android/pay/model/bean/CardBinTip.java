package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * What the server says about a card from its first six digits (the BIN): the bank and a tip.
 */
@JsonBean
public class CardBinTip implements Serializable {
    @SerializedName("bank_name")
    private String bankName;
    @SerializedName("tip")
    private String tip;

    public String getBankName() {
        return bankName;
    }

    public String getTip() {
        return tip;
    }
}
