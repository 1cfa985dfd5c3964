package com.sankuai.meituan.takeoutnew.base;

import org.json.JSONObject;

import unnamed.JsonMessageDispatcher;

/**
 * Hands a success message that reached the activity to JsonMessageDispatcher; posted to the UI
 * thread.
 */
public class BaseActionBarActivity$3 implements Runnable {
    private final BaseActionBarActivity activity;
    private final JSONObject response;

    public BaseActionBarActivity$3(BaseActionBarActivity activity, JSONObject response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        JsonMessageDispatcher.getInstance().dispatch(activity, response);
    }
}
