package unnamed;

import org.json.JSONObject;

import java.util.List;

/**
 * Gets the user's chat sessions: code 1 with the sessions, or another code when they could not be
 * had (e.g. not logged in to IM).
 */
public abstract class SessionsCallback {

    /**
     * The caller's parameters of the query (a page's arguments); none by default.
     */
    protected JSONObject getParams() {
        return null;
    }

    public abstract void onResult(int code, String message, List<ChatSession> sessions);
}
