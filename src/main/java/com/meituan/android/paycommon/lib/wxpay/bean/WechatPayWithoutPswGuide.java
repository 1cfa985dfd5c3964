/*
 * Gson-mapped, serializable holder for the no-password payment explanation, with plain getters and
 * setters: the tip message, limit text, guide link, and a contract shown as prefix, name and URL.
 */
package com.meituan.android.paycommon.lib.wxpay.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * 免密支付相关的说明
 */
@JsonBean
public class WechatPayWithoutPswGuide implements Serializable {

    /**
     * The JSON key np_msg fills tip, so renaming the field keeps the mapping, but changing the key
     * string breaks it.
     */
    @SerializedName("np_msg")
    private String tip;

    @SerializedName("contract_prefix")
    private String contractPrefix;

    @SerializedName("contract_name")
    private String contractName;

    /**
     * contract_url sits beside prefix and name; any of these stays null when its key is missing
     * from the JSON.
     */
    @SerializedName("contract_url")
    private String contractUrl;

    /**
     * np_limit arrives as a String, so any limit amount stays display text and is not parsed here.
     */
    @SerializedName("np_limit")
    private String limit;

    @SerializedName("guide_url")
    private String guideUrl;

    public String getContractName() {
        return contractName;
    }

    public String getContractPrefix() {
        return contractPrefix;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public String getGuideUrl() {
        return guideUrl;
    }

    public String getLimit() {
        return limit;
    }

    public String getTip() {
        return tip;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public void setContractPrefix(String contractPrefix) {
        this.contractPrefix = contractPrefix;
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }

    public void setGuideUrl(String guideUrl) {
        this.guideUrl = guideUrl;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

}
