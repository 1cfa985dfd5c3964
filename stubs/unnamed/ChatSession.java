// Stand-in for the IM SDK's chat session summary (the maker's, not served).
package unnamed;

public class ChatSession {
    public long sessionId;
    public int channel;
    public int unreadCount;
    public String lastMessage;
    public long time;
}
