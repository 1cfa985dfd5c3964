/*
 * Error listener tied to one activity: when the request fails, the loading indicator is hidden,
 * then access$5800 runs, but only if access$6000 returns false for that activity.
 */
package com.sankuai.meituan.takeoutnew.ui.poi.shop.multiperson;

import com.android.volley.VolleyError;
import unnamed.Listeners;

/**
 * Leaving failed to reach the server: retry or force the exit.
 */
public class MultiPersonOrderActivity$22 implements Listeners.ErrorListener {
    private final MultiPersonOrderActivity activity;

    public MultiPersonOrderActivity$22(MultiPersonOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Runs before the check, so the indicator is hidden on both branches.
        activity.dismissLoading();
        if (!MultiPersonOrderActivity.access$6000(activity)) {
            MultiPersonOrderActivity.access$5800(activity);
        }
    }
}
