package unnamed;

import java.util.List;

/**
 * Hands the queried sessions of the caller's channel type to its history callback.
 */
public class ImMessageHelper$5 implements ChatQueryApi.QueryListener {
    private final HistoryCallback callback;
    private final int chatChannelType;

    public ImMessageHelper$5(HistoryCallback callback, int chatChannelType) {
        this.callback = callback;
        this.chatChannelType = chatChannelType;
    }

    @Override
    public void onQueryResult(List<ChatSession> sessions) {
        AppLogger.logInfo("im", "history of channel type " + chatChannelType + ": " + sessions.size());
        if (callback != null) {
            callback.onHistory(sessions);
        }
    }
}
