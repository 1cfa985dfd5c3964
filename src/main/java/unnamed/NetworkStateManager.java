/*
 * Keeps one shared table of unread counts keyed by chat session id and lets screens register to be
 * sent it. update rebuilds the table, and getUnreadCount sums it. notifyListeners sends each
 * listener a copy. update never notifies by itself, so callers must run notifyListeners after it
 * for screens to refresh.
 */
package unnamed;

import android.support.v4.util.LongSparseArray;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The unread IM message counts per chat session, and the screens that show them.
 */
public class NetworkStateManager {
    private static final NetworkStateManager INSTANCE = new NetworkStateManager();

    private final List<AppStateListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * The table is replaced rather than edited, so a reader under the lock always sees one
     * complete recount.
     */
    private LongSparseArray<Integer> counts = new LongSparseArray<>();

    public static NetworkStateManager getInstance() {
        return INSTANCE;
    }

    /**
     * Recounts from the given sessions, or from the IM client's sessions when null.
     */
    public synchronized void update(List<ChatSession> sessions) {
        // A null argument means "recount from the IM client's current sessions".
        if (sessions == null) {
            sessions = ImClient.a().getSessions();
        }
        LongSparseArray<Integer> newCounts = new LongSparseArray<>();
        for (ChatSession session : sessions) {
            newCounts.put(session.sessionId, session.unreadCount);
        }
        // Swapping in a fresh table drops sessions that are no longer listed, instead of keeping
        // their old counts.
        counts = newCounts;
    }

    public synchronized int getUnreadCount() {
        int total = 0;
        for (int i = 0; i < counts.size(); i++) {
            // Totals all sessions; for example, counts 2 and 3 give 5.
            total += counts.valueAt(i);
        }
        return total;
    }

    public void notifyListeners() {
        LongSparseArray<Integer> current;
        synchronized (this) {
            // Cloning under the lock and calling listeners outside it keeps callbacks from holding
            // the lock. Each listener gets a copy that later updates cannot change.
            current = counts.clone();
        }
        for (AppStateListener listener : listeners) {
            listener.onCountsUpdated(current);
        }
    }

    public void addListener(AppStateListener listener) {
        // Adding the same listener twice has no effect, so it is not notified twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AppStateListener listener) {
        listeners.remove(listener);
    }
}
