/*
 * Answer to the password check before the no-password pay settings. WalletConfirmPswActivity casts
 * it and hands it to SetNoPassPayFragment.newInstance. It carries a flash pay part, the current on
 * flag, a default quota with the list of quotas, the agreements, and the tip texts for the on and
 * off states.
 */
package com.meituan.android.wallet.password.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.wallet.paymanager.bean.Agreement;
import com.meituan.android.wallet.paymanager.bean.FlashPayInfo;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class WalletNoPswPayIdentifyResponse implements Serializable {
    private FlashPayInfo flashPay;
    private boolean noPassOn;
    private int defaultQuota;
    private int[] quotas;
    private List<Agreement> agreements;
    private NoPassOnInfo noPassOnInfo;
    private String noPassOffInfo;

    public FlashPayInfo getFlashPay() {
        return flashPay;
    }

    public boolean isNoPassOn() {
        return noPassOn;
    }

    public int getDefaultQuota() {
        return defaultQuota;
    }

    /**
     * Returns the array field itself, not a copy, so writes into the returned array change this
     * bean.
     */
    public int[] getQuotas() {
        return quotas;
    }

    public List<Agreement> getAgreements() {
        return agreements;
    }

    public NoPassOnInfo getNoPassOnInfo() {
        return noPassOnInfo;
    }

    public String getNoPassOffInfo() {
        return noPassOffInfo;
    }
}
