package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sankuai.meituan.takeoutnew.webviewcontainer.broadcast.WebViewProcessReceiver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The IM side of the pages' rider-message requests: answers "get" with the rider chat sessions and
 * "clear" by marking them read, and recounts the unread messages when the page asks. Registered
 * while IM runs.
 */
public class RiderMessageResponder extends BroadcastReceiver {
    static final String ACTION_GET = "com.sankuai.meituan.getridermessage";
    static final String ACTION_CLEAR = "com.sankuai.meituan.clearridermessage";
    /** Sent by the page's clear once answered: the unread counts are taken anew. */
    static final String ACTION_REFRESH_COUNT = "com.sankuai.meituan.refreshunreadcount";
    /** The rider chats' channel type of {@link ImMessageHelper#requestSessions}. */
    private static final int RIDER_CHANNEL = 2;

    public static IntentFilter filter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_GET);
        filter.addAction(ACTION_CLEAR);
        filter.addAction(ACTION_REFRESH_COUNT);
        return filter;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (ACTION_REFRESH_COUNT.equals(intent.getAction())) {
            ImMessageHelper.refreshUnreadCount(true);
            return;
        }
        final boolean clear = ACTION_CLEAR.equals(intent.getAction());
        ImMessageHelper.requestSessions(RIDER_CHANNEL, new SessionsCallback() {
            @Override
            public void onResult(int code, String message, List<ChatSession> sessions) {
                Intent answer = new Intent(clear ? WebViewProcessReceiver.ACTION_CLEAR_RIDER_MESSAGE : WebViewProcessReceiver.ACTION_RIDER_MESSAGE);
                if (clear) {
                    if (code == 1) {
                        for (ChatSession session : sessions) {
                            ImClient.a().markRead(session.sessionId);
                        }
                    }
                    answer.putExtra(WebViewProcessReceiver.EXTRA_SUCCESS, code == 1);
                    answer.putExtra(WebViewProcessReceiver.EXTRA_MESSAGE, message);
                } else if (code == 1) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("total", sessions.size());
                    data.put("chat_history", sessions);
                    answer.putExtra(WebViewProcessReceiver.EXTRA_DATA, JsonHelper.toJson(data));
                }
                context.sendBroadcast(answer);
            }
        });
    }
}
