// Stand-in for the IM SDK's client (the maker's, not served), under the SDK's short method names.
// It keeps the signed-in user's chat sessions and messages in memory; syncing reports what it holds.
package unnamed;

import android.app.Application;

import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.im.message.bean.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImClient {
    private static final ImClient INSTANCE = new ImClient();

    private final Map<ChannelType, ChannelConfig> channels = new HashMap<>();
    private final Map<Long, List<IMMessage>> messages = new LinkedHashMap<>();
    private final Map<Long, Integer> unread = new HashMap<>();
    private final Map<Long, ChatStamp> stamps = new HashMap<>();
    private final List<ConnectListener> connectListeners = new CopyOnWriteArrayList<>();
    private Application application;
    private String dbName;
    private long syncTime;
    private PacketListener packetListener;
    private MessageListener messageListener;
    private String uid;
    private String token;

    public static ImClient a() {
        return INSTANCE;
    }

    /** Sets up the client for the app. */
    public void a(Application application, short appId, String version, Environment environment) {
        this.application = application;
    }

    /** Sets the kept-messages limit of each channel. */
    public void a(Map<ChannelType, ChannelConfig> configs) {
        channels.putAll(configs);
    }

    /** Names the local message store. */
    public void b(String dbName) {
        this.dbName = dbName;
    }

    /** Time of the last sync; later syncs count only newer messages. */
    public void a(long syncTime) {
        this.syncTime = syncTime;
    }

    public void a(PacketListener packetListener) {
        this.packetListener = packetListener;
    }

    public void a(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    /** Adds a listener of the connection; it is told the current state at once. */
    public void a(ConnectListener listener) {
        connectListeners.add(listener);
        listener.onConnectStatus(c());
    }

    /** Signs the user in; an empty token is refused. */
    public synchronized void a(String uid, String token) {
        if (application == null || token == null || token.isEmpty()) {
            return;
        }
        this.uid = uid;
        this.token = token;
        for (ConnectListener listener : connectListeners) {
            listener.onConnectStatus(true);
        }
    }

    /** Whether a user is signed in. */
    public synchronized boolean c() {
        return uid != null;
    }

    /** Signs the user out and drops the user's sessions and listeners. */
    public synchronized void b() {
        uid = null;
        token = null;
        syncTime = 0;
        messages.clear();
        unread.clear();
        stamps.clear();
        for (ConnectListener listener : connectListeners) {
            listener.onConnectStatus(false);
        }
        connectListeners.clear();
    }

    /** Syncs the messages of one session between two indexes; the listener gets their count. */
    public void a(long sessionId, long fromTime, short begin, short end, SyncListener listener) {
        int count = 0;
        synchronized (this) {
            List<IMMessage> list = messages.get(sessionId);
            if (list != null) {
                for (int i = Math.max(0, begin); i < Math.min(list.size(), end); i++) {
                    if (list.get(i).getTime() > Math.max(fromTime, syncTime)) {
                        count++;
                    }
                }
            }
        }
        listener.onSyncResult(c(), count);
    }

    /** Syncs all sessions; the listener gets the number of unread messages. */
    public void c(SyncListener listener) {
        int count = 0;
        synchronized (this) {
            for (int n : unread.values()) {
                count += n;
            }
        }
        listener.onSyncResult(c(), count);
    }

    /** Takes in a message for the signed-in user and tells the listeners. */
    public void receive(IMMessage message) {
        synchronized (this) {
            List<IMMessage> list = messages.get(message.getSessionId());
            if (list == null) {
                list = new ArrayList<>();
                messages.put(message.getSessionId(), list);
            }
            list.add(message);
            ChannelConfig config = channels.get(ChannelType.PEER_CHAT);
            if (config != null && list.size() > config.maxMessages) {
                list.remove(0);
            }
            Integer n = unread.get(message.getSessionId());
            unread.put(message.getSessionId(), n == null ? 1 : n + 1);
            stamp(message);
        }
        if (messageListener != null) {
            List<IMMessage> received = new ArrayList<>();
            received.add(message);
            messageListener.onReceived(received);
        }
    }

    /** Marks a session read. */
    public synchronized void markRead(long sessionId) {
        unread.remove(sessionId);
    }

    /** The signed-in user's sessions, the latest message of each as its summary. */
    public synchronized List<ChatSession> getSessions() {
        List<ChatSession> sessions = new ArrayList<>();
        for (Map.Entry<Long, List<IMMessage>> entry : messages.entrySet()) {
            IMMessage last = entry.getValue().get(entry.getValue().size() - 1);
            ChatSession session = new ChatSession();
            session.sessionId = entry.getKey();
            session.channel = last.getChannel();
            Integer n = unread.get(entry.getKey());
            session.unreadCount = n == null ? 0 : n;
            session.lastMessage = last instanceof TextMessage ? ((TextMessage) last).getText() : "";
            session.time = stamps.get(entry.getKey()).getMaxStamp();
            sessions.add(session);
        }
        return sessions;
    }

    /** Keeps the chat's stamp: the latest time, and the latest of the user's and the other side's messages. */
    private void stamp(IMMessage message) {
        ChatStamp stamp = stamps.get(message.getSessionId());
        if (stamp == null) {
            stamp = new ChatStamp();
            stamp.setChatKey(message.getChannel() + "_" + message.getSessionId());
            stamps.put(message.getSessionId(), stamp);
        }
        stamp.setMaxMsgId(stamp.getMaxMsgId() + 1);
        stamp.setMaxStamp(Math.max(stamp.getMaxStamp(), message.getTime()));
        if (message.getPeerAppId() == 0) {
            stamp.setMaxMyCts(Math.max(stamp.getMaxMyCts(), message.getTime()));
        } else {
            stamp.setMaxOtherCts(Math.max(stamp.getMaxOtherCts(), message.getTime()));
        }
    }

    public interface ConnectListener {
        void onConnectStatus(boolean connected);
    }

    public interface SyncListener {
        void onSyncResult(boolean success, int count);
    }

    public interface MessageListener {
        void onReceived(List<IMMessage> messages);
    }
}
