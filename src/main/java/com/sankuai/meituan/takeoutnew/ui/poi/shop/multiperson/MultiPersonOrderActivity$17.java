/*
 * Holds the progress dialog and the calling activity. When the request to create the group cart
 * fails, it closes the dialog and shows a fixed network toast, and no group-order page is started.
 */
package com.sankuai.meituan.takeoutnew.ui.poi.shop.multiperson;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Toast;
import com.android.volley.VolleyError;
import unnamed.Listeners;

/**
 * Making the group cart failed to reach the server.
 */
public class MultiPersonOrderActivity$17 implements Listeners.ErrorListener {
    private final Dialog dialog;
    private final Activity activity;

    public MultiPersonOrderActivity$17(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dialog.dismiss();
        Toast.makeText(activity, "网络信号不佳，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
