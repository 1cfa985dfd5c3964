package unnamed;

import java.util.List;

/**
 * Gets the chat history of a channel (null when not logged in to IM).
 */
public interface HistoryCallback {

    void onHistory(List<ChatSession> sessions);
}
