package com.sankuai.meituan.takeoutnew.ui.page.boot;

import unnamed.CacheCleaner;

/** Start-up work off the main thread: location, device values and the server config. */
class WelcomeActivity$7 implements CacheCleaner.Task {
    private final WelcomeActivity activity;

    WelcomeActivity$7(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WelcomeActivity.access$3600(activity);
        WelcomeActivity.access$3800(activity);
        WelcomeActivity.access$4000(activity);
    }
}
