package com.meituan.android.paycommon.lib.paypassword.retrievepassword;

import android.app.Activity;
import android.content.Intent;

import com.meituan.android.paycommon.lib.activity.PayBaseActivity;

/**
 * Lets the user retrieve (reset) a forgotten pay password. Its content is not part of this build
 * yet.
 */
public class RetrievePasswordActivity extends PayBaseActivity {

    /**
     * Opens the screen for a result; a result code of 1111 means the flow is done.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, RetrievePasswordActivity.class), requestCode);
    }
}
