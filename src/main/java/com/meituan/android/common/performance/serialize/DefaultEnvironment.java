/*
 * An Environment whose token and startup key are fixed at construction.
 */
package com.meituan.android.common.performance.serialize;

import android.content.Context;

import com.sankuai.meituan.retrofit2.raw.RawCall;

/**
 * The environment built from the plain values of the deprecated start: no call factory of its own.
 */
public class DefaultEnvironment implements Environment {
    private final Context context;
    private final String channel;
    private final String version;
    private final String startupKey;
    private final String token;

    /**
     * The values are stored as given, with no null checks, and the same references are handed back
     * by the getters.
     */
    public DefaultEnvironment(Context context, String channel, String version, String startupKey, String token) {
        this.context = context;
        this.channel = channel;
        this.version = version;
        this.startupKey = startupKey;
        this.token = token;
    }

    @Override
    public String getToken() {
        return token;
    }

    /**
     * Returns null on every call, so anything asking this environment for a call factory receives
     * null.
     */
    @Override
    public RawCall.Factory getCallFactory() {
        return null;
    }

    @Override
    public String getStartupKey() {
        return startupKey;
    }
}
