package com.sankuai.meituan.takeoutnew.ui.page.boot;

import com.android.volley.VolleyError;

import unnamed.AppLogger;
import unnamed.Listeners;

/** A failed config fetch keeps the stored config; it is only logged. */
class WelcomeActivity$2 implements Listeners.ErrorListener {
    private final WelcomeActivity activity;

    WelcomeActivity$2(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLogger.logWarning(activity.getClass().getSimpleName(), "config request failed: " + error);
    }
}
