// Stand-in for the maker's Lx statistics SDK (com.meituan.android.common.statistics, not served by any
// registry). Events written to a channel are kept in that channel's in-memory store, where the app
// (and its tests) can read them back; nothing is uploaded.
package com.meituan.android.common.statistics;

import com.meituan.android.common.statistics.channel.Channel;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class Statistics {

    /** The channel used when a caller names none. */
    public static final String DEFAULT_CHANNEL = "default";

    private static final Map<String, Channel> channels = new LinkedHashMap<>();
    private static String uuid;
    private static String pageIdentify;
    private static String requestId = UUID.randomUUID().toString();

    private Statistics() {
    }

    public static Channel getChannel() {
        return getChannel(null);
    }

    /**
     * The channel of that name, created on first use; null names the default channel.
     */
    public static synchronized Channel getChannel(String name) {
        String key = name == null ? DEFAULT_CHANNEL : name;
        Channel channel = channels.get(key);
        if (channel == null) {
            channel = new Channel(key);
            channels.put(key, channel);
        }
        return channel;
    }

    /**
     * Starts a new page view: events written from now on belong to page cid and carry a new
     * request id.
     */
    public static synchronized void resetPageIdentify(String cid) {
        pageIdentify = cid;
        requestId = UUID.randomUUID().toString();
    }

    public static synchronized String getPageIdentify() {
        return pageIdentify;
    }

    /** The id of the current page view, sent along with the app's requests. */
    public static synchronized String getRequestId() {
        return requestId;
    }

    public static synchronized void setUUID(String id) {
        uuid = id;
    }

    public static synchronized String getUUID() {
        return uuid;
    }
}
