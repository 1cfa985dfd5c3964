package com.sankuai.meituan.takeoutnew.util.time;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppLogger;

/**
 * Hears the user change the clock or the time zone. The app's own clock (AppInitializer) runs on
 * elapsed time, so it is not moved; the change is logged.
 */
public class TaskManageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.logWarning("TaskManageReceiver", "clock changed: " + intent.getAction());
    }
}
