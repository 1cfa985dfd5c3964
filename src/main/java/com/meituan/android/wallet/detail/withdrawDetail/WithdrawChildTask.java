/*
 * Describes one withdrawal entry as parsed by Gson. Its id, status, text and value arrive under
 * the withdrawinfo-prefixed JSON keys, and nodeInfo carries its list of WithdrawProcess entries,
 * with currentNode as a plain int beside it. The folded flag defaults to true and is changed
 * through setFolded. Reading nodeInfo goes through the same patch check and ListUtils pass as the
 * other list getters.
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
public class WithdrawChildTask implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private int currentNode;
    /**
     * Starts true. Gson builds this class through its implicit no-argument constructor, so the
     * initializer runs and the flag stays true unless the JSON has an isFolded key.
     */
    private boolean isFolded = true;
    private List<WithdrawProcess> nodeInfo;
    @SerializedName("withdrawinfoStatus")
    private String withdrawStatus;
    /**
     * Primitive int, so a missing key leaves 0 rather than null.
     */
    @SerializedName("withdrawinfoId")
    private int withdrawTaskId;
    @SerializedName("withdrawinfoText")
    private String withdrawText;
    @SerializedName("withdrawinfoValue")
    private String withdrawValue;

    public int getCurrentNode() {
        return currentNode;
    }

    public List<WithdrawProcess> getNodeInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26035, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26035, new Class[0], List.class);
        }
        // Hands the stored list to ListUtils.pruneNulls on each call and returns that same
        // reference.
        ListUtils.pruneNulls(this.nodeInfo);
        return this.nodeInfo;
    }

    public String getWithdrawStatus() {
        return withdrawStatus;
    }

    public int getWithdrawTaskId() {
        return withdrawTaskId;
    }

    public String getWithdrawText() {
        return withdrawText;
    }

    public String getWithdrawValue() {
        return withdrawValue;
    }

    public boolean isFolded() {
        return isFolded;
    }

    public void setCurrentNode(int currentNode) {
        this.currentNode = currentNode;
    }

    public void setFolded(boolean isFolded) {
        this.isFolded = isFolded;
    }

    public void setNodeInfo(List<WithdrawProcess> nodeInfo) {
        this.nodeInfo = nodeInfo;
    }

    public void setWithdrawStatus(String withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
    }

    public void setWithdrawTaskId(int withdrawTaskId) {
        this.withdrawTaskId = withdrawTaskId;
    }

    public void setWithdrawText(String withdrawText) {
        this.withdrawText = withdrawText;
    }

    public void setWithdrawValue(String withdrawValue) {
        this.withdrawValue = withdrawValue;
    }
}
