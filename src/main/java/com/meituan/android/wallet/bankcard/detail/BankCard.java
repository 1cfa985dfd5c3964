/*
 * A serialisable JSON bean with getters only. BankCardListFragment lists instances of it and uses
 * the card id to start the unbind.
 */
package com.meituan.android.wallet.bankcard.detail;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A card bound to the wallet. The background colour is a "start:end" gradient spec.
 */
@JsonBean
public class BankCard implements Serializable {
    /**
     * Passed to WalletConfirmPswActivity as the card to unbind.
     */
    private String bankcardId;
    private String bankName;
    private String cardType;
    private String tailNo;
    private String backgroundColor;
    private String icon;
    private String watermark;

    public String getBankcardId() {
        return bankcardId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardType() {
        return cardType;
    }

    public String getTailNo() {
        return tailNo;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getIcon() {
        return icon;
    }

    public String getWatermark() {
        return watermark;
    }
}
