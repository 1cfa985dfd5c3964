/*
 * Plain Gson and Serializable data holder for a boolean flag, a description and a URL, each
 * exposed through a direct getter and setter.
 */
package com.meituan.android.wallet.index.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class RealNameInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean isReal;
    private String authDesc;
    /**
     * Needed because the JSON key spells realname in lower case, which Gson would not match to
     * this field name.
     */
    @SerializedName(value = "realnameUrl")
    private String realNameUrl;

    public String getAuthDesc() {
        return authDesc;
    }

    public String getRealNameUrl() {
        return realNameUrl;
    }

    public boolean isReal() {
        return isReal;
    }

    public void setAuthDesc(String authDesc) {
        this.authDesc = authDesc;
    }

    public void setReal(boolean real) {
        isReal = real;
    }

    public void setRealNameUrl(String realNameUrl) {
        this.realNameUrl = realNameUrl;
    }
}
