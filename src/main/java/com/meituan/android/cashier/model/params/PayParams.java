package com.meituan.android.cashier.model.params;

import java.io.Serializable;

/**
 * The parameters of a payment with the chosen method, kept by the cashier between the password
 * and SMS steps.
 */
public class PayParams implements Serializable {
    public String tradeNo;
    public String payToken;
    public String payType;
    public String payPassword;
    public String smsCode;
    /** Paid by flash pay: without the pay password, within the no-password quota. */
    public boolean flashPay;
}
