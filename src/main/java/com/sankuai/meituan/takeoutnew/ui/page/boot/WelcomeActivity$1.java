package com.sankuai.meituan.takeoutnew.ui.page.boot;

import android.content.Intent;

import java.util.List;

import unnamed.ListResultCallback;

/**
 * The welcome screen's permission callback. Start-up goes on once the request is answered, granted
 * or not: a screen opened later without the permissions asks again.
 */
class WelcomeActivity$1 implements ListResultCallback {
    private final WelcomeActivity activity;
    private final Intent intent;

    WelcomeActivity$1(WelcomeActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onResult(List<String> granted, List<String> showRationale, List<String> neverAskAgain) {
        WelcomeActivity.access$2700(activity, intent);
    }

    @Override
    public void onDenied(List<String> items) {
    }

    @Override
    public void onNeverAskAgain(List<String> items) {
    }

    @Override
    public void onAllGranted(boolean result) {
    }
}
