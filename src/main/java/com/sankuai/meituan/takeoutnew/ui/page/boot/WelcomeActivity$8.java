package com.sankuai.meituan.takeoutnew.ui.page.boot;

/** Starts locating and reporting, and saves the last known user position. */
class WelcomeActivity$8 implements Runnable {
    private final WelcomeActivity activity;

    WelcomeActivity$8(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WelcomeActivity.access$3700(activity).startLocating();
        WelcomeActivity.access$3700(activity).startReporting();
        WelcomeActivity.access$3900(activity);
    }
}
