package com.meituan.android.paycommon.lib.activity;

import android.app.Activity;

import com.meituan.android.paybase.activity.BaseActivity;
import com.meituan.android.paycommon.lib.widgets.progressdialog.MTProgressDialog;

/**
 * Base of the pay and wallet screens: the pay base screen plus a request spinner.
 */
public class PayBaseActivity extends BaseActivity {
    private MTProgressDialog progressDialog;

    /** Whether the activity can still show a dialog (not finishing, not destroyed). */
    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public void showProgress(MTProgressDialog.ProgressType type) {
        if (!isAlive(this)) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new MTProgressDialog(this, type);
        }
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        hideProgress();
        super.onDestroy();
    }
}
