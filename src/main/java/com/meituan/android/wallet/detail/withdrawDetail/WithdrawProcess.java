/*
 * Describes one node of a withdrawal's progress: its text, message, status and time, all kept as
 * strings, plus an optional link operation. WithdrawChildTask holds an ordered list of these nodes
 * and the index of the current one. Nothing here parses nodeTime or checks nodeStatus, so their
 * format and meaning are left to whoever reads them.
 */
package com.meituan.android.wallet.detail.withdrawDetail;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class WithdrawProcess implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String nodeMsg;
    /**
     * If the JSON lacks nodeOperation, Gson leaves this null, so readers must check before use.
     */
    @SerializedName("nodeOperation")
    private WithdrawProcessOperation nodeOperation;
    private String nodeStatus;
    private String nodeText;
    private String nodeTime;

    public String getNodeMsg() {
        return this.nodeMsg;
    }

    public WithdrawProcessOperation getNodeOperation() {
        return this.nodeOperation;
    }

    public String getNodeStatus() {
        return this.nodeStatus;
    }

    public String getNodeText() {
        return this.nodeText;
    }

    public String getNodeTime() {
        return this.nodeTime;
    }

    public void setNodeMsg(String nodeMsg) {
        this.nodeMsg = nodeMsg;
    }

    public void setNodeOperation(WithdrawProcessOperation nodeOperation) {
        this.nodeOperation = nodeOperation;
    }

    public void setNodeStatus(String nodeStatus) {
        this.nodeStatus = nodeStatus;
    }

    public void setNodeText(String nodeText) {
        this.nodeText = nodeText;
    }

    public void setNodeTime(String nodeTime) {
        this.nodeTime = nodeTime;
    }
}
