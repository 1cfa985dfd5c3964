/*
 * Holds one agreement entry: its name, its URL, whether the user may toggle it and whether it is
 * currently checked. It is a plain mutable holder whose accessors read and write the four fields
 * directly with no validation, so a null name or URL passes straight through.
 */
package com.meituan.android.wallet.bankcard.append.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.wallet.utils.MapProperty;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class Agreement implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    @MapProperty
    private String agreementName;
    @MapProperty
    private String agreementUrl;
    @MapProperty
    private boolean canCheck;
    @MapProperty
    private boolean isChecked;

    /**
     * Returns the canCheck flag only; isChecked is kept separately, so an entry can be checked yet
     * not toggleable.
     */
    public boolean canCheck() {
        return this.canCheck;
    }

    public String getAgreementName() {
        return this.agreementName;
    }

    public String getAgreementUrl() {
        return this.agreementUrl;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public void setCanCheck(boolean canCheck) {
        this.canCheck = canCheck;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
