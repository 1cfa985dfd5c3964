package com.meituan.android.paycommon.lib.paypassword.verifypassword;

import unnamed.PasswordErrorHandler;

/**
 * Pays with the password typed on the password page; the handler gets the payment's error first.
 */
public interface PasswordConfirmPageFragment$PasswordConfirmListener {
    void startPasswordPay(String password, PasswordErrorHandler passwordCallback);
}
