package com.sankuai.meituan.takeoutnew.ui.page.boot;

import com.sankuai.meituan.takeoutnew.model.AppInfo;

import unnamed.CacheCleaner;

/** Fills AppInfo's app and device values on resume, off the main thread. */
class WelcomeActivity$9 implements CacheCleaner.Task {
    private final WelcomeActivity activity;

    WelcomeActivity$9(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppInfo.init(WelcomeActivity.access$4100(activity));
    }
}
