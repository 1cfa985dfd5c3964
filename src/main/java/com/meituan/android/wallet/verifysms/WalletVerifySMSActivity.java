package com.meituan.android.wallet.verifysms;

import com.meituan.android.paycommon.lib.activity.PayBaseActivity;

/**
 * Verifies an SMS code sent to the extra "phone" before a first pay password is set. Its content is
 * not part of this build yet.
 */
public class WalletVerifySMSActivity extends PayBaseActivity {
}
