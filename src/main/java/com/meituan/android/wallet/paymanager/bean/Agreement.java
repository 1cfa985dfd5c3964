/*
 * One agreement of the no-password pay page; AgreementSpan opens agreementUrl on tap, and prefix
 * and name are plain strings.
 */
package com.meituan.android.wallet.paymanager.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class Agreement implements Serializable {
    private String agreementPrefix;
    private String agreementName;
    private String agreementUrl;

    public String getAgreementPrefix() {
        return agreementPrefix;
    }

    public String getAgreementName() {
        return agreementName;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }
}
