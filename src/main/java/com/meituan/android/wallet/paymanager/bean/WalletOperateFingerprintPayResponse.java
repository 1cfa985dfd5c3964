/*
 * Holds the server's reply for switching touch pay, since closeFingerprintPay and
 * verifyPswToOpenFingerprintPay both return it. Each annotation names its own field's key, so Gson
 * maps them one to one.
 */
package com.meituan.android.wallet.paymanager.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class WalletOperateFingerprintPayResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("challenge")
    private String challenge;

    @SerializedName("message")
    private String message;

    /**
     * If the key is absent, this stays false, so such a reply reads as a failure.
     */
    @SerializedName("success")
    private boolean success;

    public String getChallenge() {
        return this.challenge;
    }

    public String getMessage() {
        return this.message;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
