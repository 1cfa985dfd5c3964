package com.sankuai.meituan.takeoutnew.webviewcontainer.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.DataCallback;
import unnamed.ResultCallback;
import unnamed.StringCallback;

/**
 * Hands the app's answers to a page's requests (sent as broadcasts, since the page may run in
 * another process) to the waiting callback: the rider messages as JSON text, the result of
 * clearing them as a flag and a message.
 */
public class WebViewProcessReceiver extends BroadcastReceiver {
    public static final String ACTION_RIDER_MESSAGE = "com.sankuai.meituan.renderridermessage";
    public static final String ACTION_CLEAR_RIDER_MESSAGE = "com.sankuai.meituan.renderclearridermessage";
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_SUCCESS = "success";
    public static final String EXTRA_MESSAGE = "msg";

    private final StringCallback stringCallback;
    private final ResultCallback resultCallback;

    /**
     * The data callback is taken for answers that carry data; nothing in the app sends such an
     * answer yet, and the rider handlers pass null.
     */
    public WebViewProcessReceiver(StringCallback stringCallback, DataCallback dataCallback, ResultCallback resultCallback) {
        this.stringCallback = stringCallback;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (ACTION_RIDER_MESSAGE.equals(action) && stringCallback != null) {
            stringCallback.onSuccess(intent.getStringExtra(EXTRA_DATA));
        } else if (ACTION_CLEAR_RIDER_MESSAGE.equals(action) && resultCallback != null) {
            resultCallback.onResult(intent.getBooleanExtra(EXTRA_SUCCESS, false), intent.getStringExtra(EXTRA_MESSAGE));
        }
    }
}
