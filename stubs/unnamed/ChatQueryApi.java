// Stand-in for the IM SDK's session queries (the maker's, not served), under the SDK's short
// method names; it answers from the sessions the ImClient stand-in holds.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ChatQueryApi {
    private static final ChatQueryApi INSTANCE = new ChatQueryApi();

    public static ChatQueryApi a() {
        return INSTANCE;
    }

    /** The signed-in user's sessions of a channel. */
    public void a(int channel, QueryListener listener) {
        listener.onQueryResult(sessions(channel));
    }

    /** Whether the channel has unread messages; the message is their number. */
    public void a(int channel, boolean alert, AlertListener listener) {
        if (!ImClient.a().c()) {
            listener.onAlert(false, "未登录");
            return;
        }
        int count = 0;
        for (ChatSession session : sessions(channel)) {
            count += session.unreadCount;
        }
        listener.onAlert(count > 0, String.valueOf(count));
    }

    private List<ChatSession> sessions(int channel) {
        List<ChatSession> result = new ArrayList<>();
        for (ChatSession session : ImClient.a().getSessions()) {
            if (session.channel == channel) {
                result.add(session);
            }
        }
        return result;
    }

    public interface QueryListener {
        void onQueryResult(List<ChatSession> sessions);
    }

    public interface AlertListener {
        void onAlert(boolean hasAlert, String message);
    }
}
