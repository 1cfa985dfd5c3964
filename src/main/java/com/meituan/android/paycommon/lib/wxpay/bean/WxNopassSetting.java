/*
 * Response to enterConfigWechatNoPass, carrying the agreement, contract id, sign URL, whether
 * no-password payment is on, and two WxNoPassInfo blocks keyed noPassOnInfo and noPassOffInfo.
 */
package com.meituan.android.paycommon.lib.wxpay.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class WxNopassSetting implements Serializable {

    private static final long serialVersionUID = 1L;

    private Agreement agreement;
    private String contractId;
    /**
     * A missing isNoPassOn key leaves this primitive false; its accessors are getIsNoPassOn and
     * setIsNoPassOn rather than the usual is-prefixed getter.
     */
    private boolean isNoPassOn;
    @SerializedName("noPassOffInfo")
    private WxNoPassInfo noPassOffInfo;
    @SerializedName("noPassOnInfo")
    private WxNoPassInfo noPassOnInfo;
    private String signUrl;

    public Agreement getAgreement() {
        return agreement;
    }

    public String getContractId() {
        return contractId;
    }

    public boolean getIsNoPassOn() {
        return isNoPassOn;
    }

    public WxNoPassInfo getNoPassOffInfo() {
        return noPassOffInfo;
    }

    public WxNoPassInfo getNoPassOnInfo() {
        return noPassOnInfo;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public void setAgreement(Agreement value) {
        this.agreement = value;
    }

    public void setContractId(String value) {
        this.contractId = value;
    }

    public void setIsNoPassOn(boolean value) {
        this.isNoPassOn = value;
    }

    public void setNoPassOffInfo(WxNoPassInfo value) {
        this.noPassOffInfo = value;
    }

    public void setNoPassOnInfo(WxNoPassInfo value) {
        this.noPassOnInfo = value;
    }

    public void setSignUrl(String value) {
        this.signUrl = value;
    }

}
