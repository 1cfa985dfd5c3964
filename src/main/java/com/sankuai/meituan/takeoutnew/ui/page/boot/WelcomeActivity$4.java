package com.sankuai.meituan.takeoutnew.ui.page.boot;

import com.sankuai.meituan.takeoutnew.model.WelcomeAd;

import unnamed.WelcomeAdController;

/**
 * Runs after the ad download has had its time: shows an ad whose picture has arrived by now, or
 * the splash.
 */
class WelcomeActivity$4 implements Runnable {
    private final WelcomeActivity activity;
    private final WelcomeAdController controller;

    WelcomeActivity$4(WelcomeActivity activity, WelcomeAdController controller) {
        this.activity = activity;
        this.controller = controller;
    }

    @Override
    public void run() {
        WelcomeAd ad = controller.selectAd();
        if (ad != null) {
            WelcomeActivity.access$3000(activity, controller, ad);
        } else {
            WelcomeActivity.access$2900(activity, controller);
        }
    }
}
