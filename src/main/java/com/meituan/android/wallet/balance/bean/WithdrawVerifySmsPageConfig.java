/*
 * Describes an SMS verification page: a title, a tip text, the URL for requesting a code, and the
 * URL for submitting it. It can be parsed from JSON under snake_case keys, three of which match
 * WithdrawConfirmResult. It can also be filled through its setters, as
 * WithdrawConfirmResult.getVerifySmsPageConfig does. toString prints all four values.
 */
package com.meituan.android.wallet.balance.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class WithdrawVerifySmsPageConfig implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("page_title")
    private String pageTitle;

    /**
     * Read from page_tip when parsed from JSON. WithdrawConfirmResult instead sets it to a
     * formatted string built from a mobile number.
     */
    @SerializedName("page_tip")
    private String pageTip;

    @SerializedName("smscode_url")
    private String smscodeUrl;

    @SerializedName("submit_url")
    private String submitUrl;

    public String getPageTip() {
        return this.pageTip;
    }

    public String getPageTitle() {
        return this.pageTitle;
    }

    public String getSmscodeUrl() {
        return this.smscodeUrl;
    }

    public String getSubmitUrl() {
        return this.submitUrl;
    }

    public void setPageTip(String pageTip) {
        this.pageTip = pageTip;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setSmscodeUrl(String smscodeUrl) {
        this.smscodeUrl = smscodeUrl;
    }

    public void setSubmitUrl(String submitUrl) {
        this.submitUrl = submitUrl;
    }

    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26171, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26171, new Class[0], String.class);
        }
        // Null fields print as 'null'; for example, a config built without a tip shows
        // pageTip='null'.
        return new StringBuilder().append("WithdrawVerifySmsPageConfig{pageTitle='").append(this.pageTitle).append('\'').append(", pageTip='").append(this.pageTip).append('\'').append(", smscodeUrl='").append(this.smscodeUrl).append('\'').append(", submitUrl='").append(this.submitUrl).append('\'').append('}').toString();
    }
}
