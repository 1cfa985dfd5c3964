package com.meituan.android.cashier.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.meituan.android.cashier.R;
import com.meituan.android.cashier.model.bean.TransGuidePage;

/**
 * The transfer guide a cashier page may carry for its order: a notice the user closes.
 */
public class TransGuideDialog extends Dialog {

    public TransGuideDialog(Activity activity, TransGuidePage page, String tradeNo, String payToken) {
        super(activity);
        TextView text = new TextView(activity);
        text.setText(R.string.cashier__trans_guide);
        setContentView(text);
        setCanceledOnTouchOutside(true);
    }
}
