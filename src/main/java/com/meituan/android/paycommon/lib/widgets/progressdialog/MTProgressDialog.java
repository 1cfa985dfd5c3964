package com.meituan.android.paycommon.lib.widgets.progressdialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The spinner a pay screen shows while a request runs; the cashier's one says it is paying.
 */
public class MTProgressDialog extends ProgressDialog {

    public enum ProgressType {
        DEFAULT,
        CASHIER
    }

    public MTProgressDialog(Context context, ProgressType type) {
        super(context);
        setIndeterminate(true);
        setCancelable(false);
        setMessage(type == ProgressType.CASHIER ? "正在支付" : "加载中");
    }
}
