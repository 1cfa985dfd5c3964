package com.sankuai.meituan.takeoutnew.ui.page.boot;

import unnamed.CacheCleaner;
import unnamed.SwitchManager;

/** Start-up work off the main thread: location, device values, the server config and the
 * report switches. */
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
        SwitchManager.getInstance().init(activity);
        SwitchManager.getInstance().updateConfig(null);
    }
}
