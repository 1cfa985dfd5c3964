package com.sankuai.meituan.takeoutnew.ui.poi.shop.multiperson;

import java.util.TimerTask;

/**
 * Checks the cart on the main thread each time the timer fires, while the page is open.
 */
public class MultiPersonOrderActivity$PollTask extends TimerTask {
    private final MultiPersonOrderActivity activity;

    public MultiPersonOrderActivity$PollTask(MultiPersonOrderActivity activity, Object unused) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (MultiPersonOrderActivity.access$6300(activity)) {
            return;
        }
        MultiPersonOrderActivity.access$4200(activity).post(new Runnable() {
            @Override
            public void run() {
                MultiPersonOrderActivity.access$4300(activity);
            }
        });
    }
}
