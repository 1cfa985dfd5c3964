package com.sankuai.meituan.takeoutnew.ui.page.boot;

/**
 * The ad countdown: shows the whole seconds left once a second and closes the welcome screen
 * (message 1) when none are left.
 */
class WelcomeActivity$6 implements Runnable {
    private final WelcomeActivity activity;

    WelcomeActivity$6(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int remaining = WelcomeActivity.access$3500(activity);
        if (remaining <= 0) {
            WelcomeActivity.access$3400(activity).sendEmptyMessage(1);
            return;
        }
        activity.mAdRemainTimeTextView.setText(String.valueOf((remaining + 999) / 1000));
        WelcomeActivity.access$2500(activity, remaining - 1000);
        WelcomeActivity.access$3400(activity).postDelayed(this, 1000);
    }
}
