package unnamed;

import java.util.List;

/**
 * Gets the user's chat sessions: code 1 with the sessions, or another code when they could not be
 * had (e.g. not logged in to IM).
 */
public interface SessionsCallback {

    void onResult(int code, String message, List<ChatSession> sessions);
}
