package com.meituan.android.paycommon.lib.paypassword.retrievepassword;

import android.app.Activity;
import android.content.Intent;

import com.meituan.android.wallet.verifysms.WalletVerifySMSActivity;

/**
 * Lets the user retrieve (reset) a forgotten pay password: the SMS code sent to the user's mobile
 * stands for the old password before a new one is set, as when a first one is set.
 */
public class RetrievePasswordActivity extends WalletVerifySMSActivity {

    /**
     * Opens the screen for a result; a result code of 1111 means the flow is done.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, RetrievePasswordActivity.class), requestCode);
    }
}
