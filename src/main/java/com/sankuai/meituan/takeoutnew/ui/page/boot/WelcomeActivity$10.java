/*
 * Success callback of the welcome screen's config request: it passes the parsed AppConfig,
 * together with what access$4100 returns for the held activity, to AppInfo.putAppConfig, which
 * stores it.
 */
package com.sankuai.meituan.takeoutnew.ui.page.boot;

import com.sankuai.meituan.takeoutnew.model.AppConfig;
import com.sankuai.meituan.takeoutnew.model.AppInfo;

import unnamed.Listeners;

/** Stores the server config that the welcome screen fetched. */
class WelcomeActivity$10 implements Listeners.Listener<AppConfig> {
    private final WelcomeActivity activity;

    WelcomeActivity$10(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(AppConfig config) {
        AppInfo.putAppConfig(WelcomeActivity.access$4100(activity), config);
    }
}
