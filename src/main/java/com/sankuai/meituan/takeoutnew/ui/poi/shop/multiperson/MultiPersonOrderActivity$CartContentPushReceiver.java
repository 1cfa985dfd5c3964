/*
 * Broadcast receiver bound to one activity: each broadcast calls access$4900 with false, unless
 * access$6700 returns true, and the intent itself is never read.
 */
package com.sankuai.meituan.takeoutnew.ui.poi.shop.multiperson;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A push that the group cart changed reloads it.
 */
public class MultiPersonOrderActivity$CartContentPushReceiver extends BroadcastReceiver {
    private final MultiPersonOrderActivity activity;

    /**
     * The second argument is accepted and dropped; only the activity is kept.
     */
    public MultiPersonOrderActivity$CartContentPushReceiver(MultiPersonOrderActivity activity, Object unused) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!MultiPersonOrderActivity.access$6700(activity)) {
            MultiPersonOrderActivity.access$4900(activity, false);
        }
    }
}
