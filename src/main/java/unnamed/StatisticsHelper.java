/*
 * Each instance is one event. Its factory fixes the action as "view" or "click", put gathers the
 * values, and send passes the bid, a null second argument, the action and the value map to
 * MgeReporter.reportEvent.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds one statistics event of the search pages (a bid and its values) and writes it with
 * {@link MgeReporter}.
 */
public final class StatisticsHelper {
    private final String bid;
    private final String action;
    private final Map<String, Object> values = new HashMap<>();

    private StatisticsHelper(String bid, String action) {
        this.bid = bid;
        this.action = action;
    }

    public static StatisticsHelper create(String bid) {
        return new StatisticsHelper(bid, "view");
    }

    /**
     * Gives the same "click" action as clickEvent, just as create and viewEvent both give "view".
     */
    public static StatisticsHelper createEvent(String bid) {
        return new StatisticsHelper(bid, "click");
    }

    public static StatisticsHelper clickEvent(String bid) {
        return new StatisticsHelper(bid, "click");
    }

    public static StatisticsHelper viewEvent(String bid) {
        return new StatisticsHelper(bid, "view");
    }

    /**
     * Putting a key again replaces its earlier value. Each send reports the map as it stands at
     * that moment.
     */
    public StatisticsHelper put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public void send() {
        MgeReporter.reportEvent(bid, null, action, values);
    }
}
