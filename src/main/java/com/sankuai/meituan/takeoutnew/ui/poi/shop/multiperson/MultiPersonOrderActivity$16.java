package com.sankuai.meituan.takeoutnew.ui.poi.shop.multiperson;

import com.android.volley.VolleyError;
import unnamed.Listeners;

/**
 * A check failed to reach the server; after three failures in a row the checks stop.
 */
public class MultiPersonOrderActivity$16 implements Listeners.ErrorListener {
    private final MultiPersonOrderActivity activity;

    public MultiPersonOrderActivity$16(MultiPersonOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        int attempts = MultiPersonOrderActivity.access$4400(activity, MultiPersonOrderActivity.access$4000(activity) + 1);
        if (attempts >= 3) {
            MultiPersonOrderActivity.access$4100(activity);
        }
    }
}
