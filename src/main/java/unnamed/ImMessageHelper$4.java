package unnamed;

import java.util.List;

/**
 * Hands the queried sessions to the caller's callback with code 1.
 */
public class ImMessageHelper$4 implements ChatQueryApi.QueryListener {
    private final SessionsCallback callback;

    public ImMessageHelper$4(SessionsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onQueryResult(List<ChatSession> sessions) {
        if (callback != null) {
            callback.onResult(1, "", sessions);
        }
    }
}
