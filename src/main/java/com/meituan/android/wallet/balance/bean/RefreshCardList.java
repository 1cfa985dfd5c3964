/*
 * Pairs a type string with a payment list page parsed from the banklist_page key, the same key and
 * type BalanceRoute uses, so both beans read that nested object the same way. The accessors only
 * get and set, and toString prints both fields.
 */
package com.meituan.android.wallet.balance.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.model.bean.MtPaymentListPage;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class RefreshCardList implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String type;

    @SerializedName("banklist_page")
    private MtPaymentListPage paymentListPage;

    public MtPaymentListPage getPaymentListPage() {
        return this.paymentListPage;
    }

    public String getType() {
        return this.type;
    }

    public void setPaymentListPage(MtPaymentListPage paymentListPage) {
        this.paymentListPage = paymentListPage;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26167, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26167, new Class[0], String.class);
        }
        // type is quoted, so a null value shows as type='null'. paymentListPage appears unquoted,
        // as its own toString or the word null.
        return new StringBuilder().append("RefreshCardList{type='").append(this.type).append('\'').append(", paymentListPage=").append(this.paymentListPage).append('}').toString();
    }
}
