/*
 * Top-level withdrawal detail: a single WithdrawInfo summary plus the WithdrawChildTask list read
 * from the withdrawinfoList key. Only the list getter does more than return a field, checking
 * PatchProxy and then passing the list to ListUtils.pruneNulls.
 */
package com.meituan.android.wallet.detail.withdrawDetail;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

import unnamed.ListUtils;

@JsonBean
public class WithdrawDetail implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private WithdrawInfo withdrawInfo;
    @SerializedName("withdrawinfoList")
    private List<WithdrawChildTask> withdrawInfoList;

    public WithdrawInfo getWithdrawInfo() {
        return this.withdrawInfo;
    }

    public List<WithdrawChildTask> getWithdrawInfoList() {
        // A patched implementation registered for this method id replaces the body, including the
        // pruning.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26027, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26027, new Class[0], List.class);
        }
        // Done on each read, not on set, so a list given to setWithdrawInfoList is only processed
        // when it is read back.
        ListUtils.pruneNulls(this.withdrawInfoList);
        return this.withdrawInfoList;
    }

    public void setWithdrawInfo(WithdrawInfo withdrawInfo) {
        this.withdrawInfo = withdrawInfo;
    }

    public void setWithdrawInfoList(List<WithdrawChildTask> withdrawInfoList) {
        this.withdrawInfoList = withdrawInfoList;
    }
}
