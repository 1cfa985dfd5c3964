package com.meituan.android.wallet.password;

import com.meituan.android.paycommon.lib.activity.PayBaseActivity;

/**
 * Asks for the pay password before a wallet setting changes: with the extra "modify_password"
 * before a new password, with "finger_type" and "fingerprintdata" before fingerprint pay is turned
 * on, and with no extras before the no-password pay settings. Its content is not part of this build
 * yet.
 */
public class WalletConfirmPswActivity extends PayBaseActivity {
}
