/*
 * Binds BasePayDialog's generic builder to this class, so chained setters return PayDialog.Builder
 * and build yields a PayDialog.
 */
package com.meituan.android.paycommon.lib.utils;

import android.app.Activity;

import com.meituan.android.paybase.dialog.BasePayDialog;

/**
 * The pay common library's alert, built by its Builder.
 */
public class PayDialog extends BasePayDialog {

    /**
     * Package-private: instances come only from Builder.build.
     */
    PayDialog(Activity activity, Builder builder) {
        super(activity, builder);
    }

    public static class Builder extends BasePayDialog.Builder<Builder> {

        public Builder(Activity activity) {
            super(activity);
        }

        public PayDialog build() {
            return new PayDialog(activity, this);
        }
    }
}
