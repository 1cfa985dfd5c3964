/*
 * Server answer on fingerprint pay: an allowed flag together with a reject description string,
 * both read through getters.
 */
package com.meituan.android.wallet.password.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class WalletIsFingerprintPayAllowedResponse implements Serializable {
    private boolean allowed;
    private String rejectDesc;

    public boolean isAllowed() {
        return allowed;
    }

    public String getRejectDesc() {
        return rejectDesc;
    }
}
