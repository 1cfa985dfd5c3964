// Stand-in for the Lx statistics SDK's channel: it keeps every event written to it, with the page
// and the environment values of the moment, in an in-memory store that can be read back.
package com.meituan.android.common.statistics.channel;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Channel {

    private final String name;
    private final Map<String, String> environment = new HashMap<>();
    private final List<EventInfo> events = new ArrayList<>();

    public Channel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Sets one environment value (lat, lng, uid...) that the following events carry. */
    public synchronized void updateEnvironment(String key, String value) {
        environment.put(key, value);
    }

    public synchronized String getEnvironment(String key) {
        return environment.get(key);
    }

    /**
     * Stores a copy of the event as it is now, stamped with the current page, request id and
     * environment. A null event or one without a name is not stored.
     */
    public synchronized boolean writeEvent(EventInfo event) {
        if (event == null || event.nm == null) {
            return false;
        }
        EventInfo copy = event.copy();
        copy.page = Statistics.getPageIdentify();
        copy.request_id = Statistics.getRequestId();
        copy.environment = new HashMap<>(environment);
        copy.time = System.currentTimeMillis();
        events.add(copy);
        return true;
    }

    /** The events written so far, oldest first. */
    public synchronized List<EventInfo> getEvents() {
        return new ArrayList<>(events);
    }

    public synchronized void clearEvents() {
        events.clear();
    }
}
