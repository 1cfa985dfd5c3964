// Stand-in for the IM SDK's task that starts a chat with a peer (the maker's, not served): marks
// the session read and starts the app's chat screen.
package unnamed;

import android.app.Activity;
import android.content.Intent;

public class ChatStartTask {
    /** The app's chat screen. */
    static final String CHAT_SCREEN = "com.sankuai.meituan.takeoutnew.ui.im.activity.ImChatActivity";

    private final Activity activity;
    private final long targetId;
    private final String title;
    private final int channelType;
    private final long peerId;
    private final boolean fromPush;
    private final boolean executeActRight;

    public ChatStartTask(Activity activity, long targetId, String title, int channelType, long peerId, boolean fromPush, boolean executeActRight) {
        this.activity = activity;
        this.targetId = targetId;
        this.title = title;
        this.channelType = channelType;
        this.peerId = peerId;
        this.fromPush = fromPush;
        this.executeActRight = executeActRight;
    }

    public void a() {
        ImClient.a().markRead(targetId);
        Intent intent = new Intent().setClassName(activity, CHAT_SCREEN)
                .putExtra("session_id", targetId).putExtra("title", title).putExtra("channel_type", channelType)
                .putExtra("peer_id", peerId).putExtra("from_push", fromPush).putExtra("execute_act_right", executeActRight);
        activity.startActivity(intent);
    }
}
