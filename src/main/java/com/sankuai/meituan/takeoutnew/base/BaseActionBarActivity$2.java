package com.sankuai.meituan.takeoutnew.base;

import unnamed.EventHandler;

/**
 * Shows a notice that reached the activity; posted to the UI thread.
 */
public class BaseActionBarActivity$2 implements Runnable {
    private final BaseActionBarActivity activity;
    private final int code;
    private final String message;

    public BaseActionBarActivity$2(BaseActionBarActivity activity, int code, String message) {
        this.activity = activity;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        EventHandler.handleNotice(code, message, activity.activity);
    }
}
