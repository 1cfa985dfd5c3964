/*
 * Carries the values behind a balance flow: submit and bind-card URLs, a rate and total balance
 * kept as unparsed strings, a nested payment list page, a withdraw number, and a signing flag with
 * a contract title and URL. Gson maps most fields from the keys given in @SerializedName, which
 * mix snake_case and camelCase. rate, totalBalance, bindcardButtonText and
 * balanceIntroductionsLink use their field names as keys. Nothing here validates or combines
 * fields; each is read through its getter, and toString renders all of them.
 */
package com.meituan.android.wallet.balance.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.model.bean.MtPaymentListPage;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class BalanceRoute implements Serializable {
    /**
     * Static, so it is not serialized with the object. PatchProxy consults it in toString to
     * decide whether the body there runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("submit_url")
    private String submitUrl;

    /**
     * The field name and its JSON key navigate_url differ, so a search for the key will not find
     * this field by name.
     */
    @SerializedName("navigate_url")
    private String realNameAuthenticationUrl;

    /**
     * Has no annotation, so Gson reads the rate and totalBalance keys as written. Both stay
     * strings, and any numeric handling is left to whoever reads the getter.
     */
    private String rate;

    private String totalBalance;

    /**
     * The nested object is parsed into MtPaymentListPage from banklist_page, the same key
     * RefreshCardList uses. It is left null when the key is missing.
     */
    @SerializedName("banklist_page")
    private MtPaymentListPage paymentListPage;

    /**
     * Read from expenseIntroductionsLink. By contrast, balanceIntroductionsLink below keeps its
     * own field name as its key.
     */
    @SerializedName("expenseIntroductionsLink")
    private String serviceChargeIntroductionUrl;

    private String bindcardButtonText;

    private String balanceIntroductionsLink;

    @SerializedName("bindcard_url")
    private String bindcardUrl;

    @SerializedName("withdrawNo")
    private String withdrawNo;

    /**
     * A primitive, so a missing or null needSign value leaves it false instead of failing the
     * parse.
     */
    @SerializedName("needSign")
    private boolean needSign;

    @SerializedName("contractTitle")
    private String contractTitle;

    @SerializedName("contractUrl")
    private String contractUrl;

    public String getBalanceIntroductionsLink() {
        return this.balanceIntroductionsLink;
    }

    public String getBindcardButtonText() {
        return this.bindcardButtonText;
    }

    public String getBindcardUrl() {
        return this.bindcardUrl;
    }

    public String getContractTitle() {
        return this.contractTitle;
    }

    public String getContractUrl() {
        return this.contractUrl;
    }

    public boolean getNeedSign() {
        return this.needSign;
    }

    public MtPaymentListPage getPaymentListPage() {
        return this.paymentListPage;
    }

    public String getRate() {
        return this.rate;
    }

    public String getRealNameAuthenticationUrl() {
        return this.realNameAuthenticationUrl;
    }

    public String getServiceChargeIntroductionUrl() {
        return this.serviceChargeIntroductionUrl;
    }

    public String getSubmitUrl() {
        return this.submitUrl;
    }

    public String getTotalBalance() {
        return this.totalBalance;
    }

    public String getWithdrawNo() {
        return this.withdrawNo;
    }

    public void setBalanceIntroductionsLink(String balanceIntroductionsLink) {
        this.balanceIntroductionsLink = balanceIntroductionsLink;
    }

    public void setBindcardButtonText(String bindcardButtonText) {
        this.bindcardButtonText = bindcardButtonText;
    }

    public void setBindcardUrl(String bindcardUrl) {
        this.bindcardUrl = bindcardUrl;
    }

    public void setContractTitle(String contractTitle) {
        this.contractTitle = contractTitle;
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }

    public void setNeedSign(boolean needSign) {
        this.needSign = needSign;
    }

    public void setPaymentListPage(MtPaymentListPage paymentListPage) {
        this.paymentListPage = paymentListPage;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setRealNameAuthenticationUrl(String realNameAuthenticationUrl) {
        this.realNameAuthenticationUrl = realNameAuthenticationUrl;
    }

    public void setServiceChargeIntroductionUrl(String serviceChargeIntroductionUrl) {
        this.serviceChargeIntroductionUrl = serviceChargeIntroductionUrl;
    }

    public void setSubmitUrl(String submitUrl) {
        this.submitUrl = submitUrl;
    }

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }

    public void setWithdrawNo(String withdrawNo) {
        this.withdrawNo = withdrawNo;
    }

    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26169, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26169, new Class[0], String.class);
        }
        // paymentListPage is appended through String.valueOf, so it prints its own toString or the
        // word null, without quotes. needSign prints as true or false, and every string field is
        // quoted, so a null one appears as 'null'.
        return new StringBuilder().append("BalanceRoute{submitUrl='").append(this.submitUrl).append('\'').append(", realNameAuthenticationUrl='").append(this.realNameAuthenticationUrl).append('\'').append(", rate='").append(this.rate).append('\'').append(", totalBalance='").append(this.totalBalance).append('\'').append(", bindcardButtonText='").append(this.bindcardButtonText).append('\'').append(", balanceIntroductionsLink='").append(this.balanceIntroductionsLink).append('\'').append(", serviceChargeIntroductionUrl='").append(this.serviceChargeIntroductionUrl).append('\'').append(", paymentListPage=").append(this.paymentListPage).append(", withdrawNo='").append(this.withdrawNo).append('\'').append(", bindcardUrl='").append(this.bindcardUrl).append('\'').append(", needSign=").append(this.needSign).append(", contractTitle='").append(this.contractTitle).append('\'').append(", contractUrl='").append(this.contractUrl).append('\'').append('}').toString();
    }
}
