/*
 * Gson-mapped, serializable block pairing an Agreement with a list of description lines;
 * WxNopassSetting holds two of these.
 */
package com.meituan.android.paycommon.lib.wxpay.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class WxNoPassInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    @SerializedName("agreement")
    private Agreement agreement;
    /**
     * The JSON key desc fills description; the list stays null, not empty, when the key is absent,
     * so callers must check it.
     */
    @SerializedName("desc")
    private List<String> description;

    public Agreement getAgreement() {
        return agreement;
    }

    public List<String> getDescription() {
        return description;
    }

    public void setAgreement(Agreement value) {
        this.agreement = value;
    }

    public void setDescription(List<String> value) {
        this.description = value;
    }

}
