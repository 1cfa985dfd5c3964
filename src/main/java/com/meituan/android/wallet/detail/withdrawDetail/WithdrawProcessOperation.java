/*
 * Holds a link attached to a process node: the text to show and the URL it points to. The
 * accessors store and return both fields unchanged, with no URL checks.
 */
package com.meituan.android.wallet.detail.withdrawDetail;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class WithdrawProcessOperation implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These JSON keys equal the field names, so the annotations only pin the keys in case the
     * fields are renamed.
     */
    @SerializedName("hrefText")
    private String hrefText;
    @SerializedName("hrefUrl")
    private String hrefUrl;

    public String getHrefText() {
        return hrefText;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }

    public void setHrefText(String hrefText) {
        this.hrefText = hrefText;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }
}
