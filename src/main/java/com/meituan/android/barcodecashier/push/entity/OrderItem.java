/*
 * A tip and message string pair that Gson fills from the "tip" and "message" keys; OrderDetail
 * uses it for each amount, for the pay type and for every discount entry.
 */
package com.meituan.android.barcodecashier.push.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class OrderItem implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("tip")
    private String tip;

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public String getTip() {
        return tip;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
