// Stand-in for the maker's traffic SDK (com.sankuai.android.nettraffic, not served by any registry).
// The woven network calls report finished and failed requests here while counting is on; it adds
// them up and passes them to the registered callbacks. The SDK ships obfuscated, and the app calls
// it under both names: a() getInstance, b() isEnabled, a(Throwable, String, long) onRequestFailed.
package com.sankuai.android.nettraffic;

import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.DataCallback;
import unnamed.ErrorCallback;
import unnamed.HertzConfig;
import unnamed.RequestCallback;
import unnamed.ResponseCallback;

public class NetTrafficManager {

    private static final NetTrafficManager instance = new NetTrafficManager();

    private final List<RequestCallback> requestCallbacks = new CopyOnWriteArrayList<>();
    private final List<ResponseCallback> responseCallbacks = new CopyOnWriteArrayList<>();
    private final List<ErrorCallback> errorCallbacks = new CopyOnWriteArrayList<>();
    private final List<DataCallback> dataCallbacks = new CopyOnWriteArrayList<>();
    private volatile boolean enabled;
    private long sentBytes;
    private long receivedBytes;
    private int requestCount;
    private int failureCount;

    public static NetTrafficManager getInstance() {
        return instance;
    }

    public static NetTrafficManager a() {
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean b() {
        return isEnabled();
    }

    /** Turns counting on or off as the config says; the data callbacks hear of a change. */
    public void a(HertzConfig config) {
        setEnabled(config.trafficEnabled);
    }

    public void setEnabled(boolean on) {
        if (enabled == on) {
            return;
        }
        enabled = on;
        for (DataCallback callback : dataCallbacks) {
            callback.onStatusChanged(on);
        }
    }

    public void a(RequestCallback callback) {
        requestCallbacks.add(callback);
    }

    public void a(ResponseCallback callback) {
        responseCallbacks.add(callback);
    }

    public void a(ErrorCallback callback) {
        errorCallbacks.add(callback);
    }

    public void a(DataCallback callback) {
        dataCallbacks.add(callback);
    }

    /** A request to url, started at startTime (elapsed realtime), finished. */
    @SuppressWarnings("unchecked")
    public void onResponse(String url, long sent, long received, long startTime) {
        if (!enabled) {
            return;
        }
        synchronized (this) {
            sentBytes += sent;
            receivedBytes += received;
            requestCount++;
        }
        long cost = SystemClock.elapsedRealtime() - startTime;
        for (ResponseCallback callback : responseCallbacks) {
            callback.onResponse(url, sent, received, cost);
        }
        for (RequestCallback callback : requestCallbacks) {
            callback.onSuccess(url);
        }
    }

    /** A request to url, started at startTime (elapsed realtime), failed with error. */
    public void onRequestFailed(Throwable error, String url, long startTime) {
        synchronized (this) {
            failureCount++;
        }
        long cost = SystemClock.elapsedRealtime() - startTime;
        for (ErrorCallback callback : errorCallbacks) {
            callback.onError(url, error, cost);
        }
        for (RequestCallback callback : requestCallbacks) {
            callback.onError();
        }
    }

    public void a(Throwable error, String url, long startTime) {
        onRequestFailed(error, url, startTime);
    }

    public void reportError(Throwable error, String url, long startTime) {
        onRequestFailed(error, url, startTime);
    }

    public void reportException(Throwable error, String url, long startTime) {
        onRequestFailed(error, url, startTime);
    }

    public synchronized long getSentBytes() {
        return sentBytes;
    }

    public synchronized long getReceivedBytes() {
        return receivedBytes;
    }

    public synchronized int getRequestCount() {
        return requestCount;
    }

    public synchronized int getFailureCount() {
        return failureCount;
    }
}
