package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * One reduction of a payment: the money taken off and the cash ticket or campaign that gives it
 * (their ids go with the pay request).
 */
@JsonBean
public class ReduceInfo implements Serializable {

    @SerializedName("reduce_money")
    private float reduceMoney;

    @SerializedName("cashticket_code")
    private String cashTicketId;

    @SerializedName("campaign_id")
    private String campaignId;

    public float getReduceMoney() {
        return reduceMoney;
    }

    public String getCashTicketId() {
        return cashTicketId;
    }

    public String getCampaignId() {
        return campaignId;
    }
}
