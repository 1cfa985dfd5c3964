package com.sankuai.meituan.takeoutnew.ui.poi.shop.multiperson;

import com.android.volley.VolleyError;
import unnamed.Listeners;

/**
 * A forced exit failed to reach the server: the page closes all the same.
 */
public class MultiPersonOrderActivity$4 implements Listeners.ErrorListener {
    private final MultiPersonOrderActivity activity;

    public MultiPersonOrderActivity$4(MultiPersonOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissLoading();
        activity.finish();
    }
}
