package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.model.bean.Promotion;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paycommon.lib.wxpay.bean.WechatPayWithoutPswGuide;

import java.io.Serializable;

/**
 * The payment server's answer to a payment: the channel to pay through (pay_type) with its URL or
 * transaction number, or the password page it asks for, or an over-load notice; with the coupon
 * promotion and the WeChat no-password guide to show once paid.
 */
@JsonBean
public class PayResult implements Serializable {

    @SerializedName("pay_type")
    private String payType;

    private String url;

    /** The whole amount was paid by credit, so no channel is needed. */
    @SerializedName("payed_total_by_credit")
    private boolean payedTotalByCredit;

    @SerializedName("password_configuration")
    private PasswordConfiguration passwordConfiguration;

    @SerializedName("overload_info")
    private OverLoadInfo overLoadInfo;

    private Promotion promotion;

    @SerializedName("wx_nopass_guide")
    private WechatPayWithoutPswGuide wechatPayWithoutPswGuide;

    public String getPayType() {
        return payType;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPayedTotalByCredit() {
        return payedTotalByCredit;
    }

    public PasswordConfiguration getPasswordConfiguration() {
        return passwordConfiguration;
    }

    public OverLoadInfo getOverLoadInfo() {
        return overLoadInfo;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    public WechatPayWithoutPswGuide getWechatPayWithoutPswGuide() {
        return wechatPayWithoutPswGuide;
    }
}
