package com.sankuai.meituan.takeoutnew.base;

import unnamed.ErrorNotifier;

/**
 * Shows an error that reached the activity as ErrorNotifier's dialog; posted to the UI thread.
 */
public class BaseActionBarActivity$1 implements Runnable {
    private final BaseActionBarActivity activity;
    private final int code;
    private final String message;

    public BaseActionBarActivity$1(BaseActionBarActivity activity, int code, String message) {
        this.activity = activity;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        ErrorNotifier.getInstance().showDialog(activity.context, code, message);
    }
}
