package com.sankuai.meituan.takeoutnew.ui.page.boot;

import android.content.Intent;

/** Opens the page of a scheme jump, posted 500 ms after start-up. */
class WelcomeActivity$3 implements Runnable {
    private final WelcomeActivity activity;
    private final Intent intent;

    WelcomeActivity$3(WelcomeActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        WelcomeActivity.access$3300(activity, intent);
    }
}
