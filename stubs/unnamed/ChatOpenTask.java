// Stand-in for the IM SDK's task that opens an order's chat (the maker's, not served): marks the
// session read and starts the app's chat screen.
package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Clears the session's unread count in ImClient, then starts the chat screen named in
 * ChatStartTask, passing every constructor value as an intent extra.
 */
public class ChatOpenTask {
    private final Activity activity;
    private final int channelType;
    private final long sessionId;
    private final long userId;
    private final long scenceId;
    private final int scence;
    private final String scenceAction;
    private final boolean executeActRight;

    public ChatOpenTask(Activity activity, int channelType, long sessionId, long userId, long scenceId, int scence, String scenceAction, boolean executeActRight) {
        this.activity = activity;
        this.channelType = channelType;
        this.sessionId = sessionId;
        this.userId = userId;
        this.scenceId = scenceId;
        this.scence = scence;
        this.scenceAction = scenceAction;
        this.executeActRight = executeActRight;
    }

    public void a() {
        ImClient.a().markRead(sessionId);
        Intent intent = new Intent().setClassName(activity, ChatStartTask.CHAT_SCREEN)
                .putExtra("channel_type", channelType).putExtra("session_id", sessionId).putExtra("user_id", userId)
                .putExtra("scence_id", scenceId).putExtra("scence", scence).putExtra("scence_action", scenceAction)
                .putExtra("execute_act_right", executeActRight);
        activity.startActivity(intent);
    }
}
