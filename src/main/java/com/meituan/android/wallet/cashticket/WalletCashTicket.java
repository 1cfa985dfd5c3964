/*
 * Carries one cash ticket as parsed from JSON: its validity window, code, comment, expiry tip,
 * status and value. It is a flat, mutable Serializable holder. Nothing here checks that beginTime
 * precedes endTime or interprets the status number, so those rules are left to callers.
 */
package com.meituan.android.wallet.cashticket;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class WalletCashTicket implements Serializable{

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Serialization id pinned to 1; keep it unless older serialized tickets should stop loading.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Mapped from JSON key begintime. As with endtime below, the JSON key differs from the field
     * name, so the key must stay lowercase.
     */
    @SerializedName("begintime")
    private long beginTime;
    private long code;
    private String comment;
    @SerializedName("endtime")
    private long endTime;
    private String expireRemindTip;
    private int status;
    /**
     * Stored as a double, so amounts carry binary floating-point rounding.
     */
    private double value;

    public long getBeginTime() {
        return this.beginTime;
    }

    public long getCode() {
        return this.code;
    }

    public String getComment() {
        return this.comment;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public String getExpireRemindTip() {
        return this.expireRemindTip;
    }

    public int getStatus() {
        return this.status;
    }

    public double getValue() {
        return this.value;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setExpireRemindTip(String expireRemindTip) {
        this.expireRemindTip = expireRemindTip;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
