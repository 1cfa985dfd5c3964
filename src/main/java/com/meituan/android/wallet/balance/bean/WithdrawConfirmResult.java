/*
 * Holds a withdraw confirmation response: a result URL, a page title, a mobile number, and the SMS
 * code and submit URLs. getVerifySmsPageConfig turns it into a new WithdrawVerifySmsPageConfig. It
 * copies the title and both URLs, and builds the tip text from a string resource and the mobile
 * value. resultUrl is not carried into that config and is read only through its own getter.
 */
package com.meituan.android.wallet.balance.bean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.library.R;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class WithdrawConfirmResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Has no annotation, so Gson reads it from the resultUrl key, while the other four fields name
     * their keys explicitly.
     */
    private String resultUrl;

    @SerializedName("page_title")
    private String pageTitle;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("smscode_url")
    private String smscodeUrl;

    @SerializedName("submit_url")
    private String submitUrl;

    public String getMobile() {
        return this.mobile;
    }

    public String getPageTitle() {
        return this.pageTitle;
    }

    public String getResultUrl() {
        return this.resultUrl;
    }

    public String getSmscodeUrl() {
        return this.smscodeUrl;
    }

    public String getSubmitUrl() {
        return this.submitUrl;
    }

    /**
     * Each call makes a fresh config, so later setters on it do not touch this object's fields.
     * context must be non-null because it supplies the tip's format string.
     */
    public WithdrawVerifySmsPageConfig getVerifySmsPageConfig(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 26173, new Class[]{Context.class}, WithdrawVerifySmsPageConfig.class)) {
            return (WithdrawVerifySmsPageConfig) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 26173, new Class[]{Context.class}, WithdrawVerifySmsPageConfig.class);
        }
        WithdrawVerifySmsPageConfig verifySmsPageConfig = new WithdrawVerifySmsPageConfig();
        verifySmsPageConfig.setSmscodeUrl(this.smscodeUrl);
        verifySmsPageConfig.setSubmitUrl(this.submitUrl);
        verifySmsPageConfig.setPageTitle(this.pageTitle);
        // String.format places mobile into the resource's placeholder. A null mobile is formatted
        // as the text null, and if the format uses no argument, the extra one is ignored.
        verifySmsPageConfig.setPageTip(String.format(context.getString(R.string.wallet__withdraw_verify_sms_tip), new Object[]{this.mobile}));
        return verifySmsPageConfig;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }

    public void setSmscodeUrl(String smscodeUrl) {
        this.smscodeUrl = smscodeUrl;
    }

    public void setSubmitUrl(String submitUrl) {
        this.submitUrl = submitUrl;
    }

    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26174, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26174, new Class[0], String.class);
        }
        // Every field prints in single quotes, including a null one as 'null'. The mobile number
        // is printed exactly as stored.
        return new StringBuilder().append("WithdrawConfirmResult{resultUrl='").append(this.resultUrl).append('\'').append(", pageTitle='").append(this.pageTitle).append('\'').append(", mobile='").append(this.mobile).append('\'').append(", smscodeUrl='").append(this.smscodeUrl).append('\'').append(", submitUrl='").append(this.submitUrl).append('\'').append('}').toString();
    }
}
