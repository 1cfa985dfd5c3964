package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The bound card behind a payment: its id at the pay server and the text shown after the payment's
 * name (e.g. the card's tail number).
 */
@JsonBean
public class CardInfo implements Serializable {

    @SerializedName("name_ext")
    private String nameExt;

    @SerializedName("bank_card")
    private String bankCard;

    public String getNameExt() {
        return nameExt;
    }

    public String getBankCard() {
        return bankCard;
    }
}
