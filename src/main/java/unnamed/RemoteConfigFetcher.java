/*
 * Fetches a remote configuration over HTTPS on a background thread and stores the parsed switches,
 * sampling and hertz arrays and request interval in SwitcherPreferences. It then hands the hertz
 * array text, or null on failure, to waiting listeners. fetchConfig is the entry point: it either
 * starts one worker thread or, while one is running, queues the listener in a shared static map.
 * The worker calls requestConfig, which opens the connection through traffic-monitoring join
 * points and reaches notifyListeners on each outcome. The requesting flag and the listener map are
 * shared by all callers, and the join points must exist before any request, which the static
 * initializer arranges.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.nettraffic.NetTrafficManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteConfigFetcher {
    /**
     * Patch hook: each method first asks PatchProxy whether a replacement is installed for it and,
     * if so, returns the replacement's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart getInputStreamPoint;
    private static JoinPoint.StaticPart getResponseCodePoint;
    /**
     * Callbacks waiting for the current fetch, keyed by listener.toString(), so two listeners with
     * the same string share one slot and the later put replaces the earlier; values are weak, so a
     * collected listener is skipped rather than kept alive.
     */
    private static ConcurrentHashMap<String, WeakReference<ConfigListener>> listeners;
    private static JoinPoint.StaticPart openConnectionPoint;
    /**
     * True while a worker thread is fetching; created lazily in fetchConfig, so it stays null
     * until the first call with a non-null request.
     */
    private static AtomicBoolean requesting;
    private static String tag;

    static {
        // Runs first so that the static join-point parts exist before requestConfig combines them
        // with a live URL or connection.
        initJoinPoints();
        tag = RemoteConfigFetcher.class.getSimpleName();
        listeners = new ConcurrentHashMap<>();
    }

    static final InputStream openInputStream(HttpURLConnection connection, JoinPoint joint) throws IOException {
        return connection.getInputStream();
    }

    /**
     * Opens the connection without monitoring; a checked IOException from openConnection is
     * rethrown unchanged through rethrowUnchecked, so the signature needs no throws clause.
     */
    private static final URLConnection openConnection(URL url, JoinPoint joint) {
        try {
            if (PatchProxy.isSupport(new Object[]{url, joint}, null, changeQuickRedirect, true, 21508, new Class[]{URL.class, JoinPoint.class}, URLConnection.class)) {
                return (URLConnection) PatchProxy.accessDispatch(new Object[]{url, joint}, null, changeQuickRedirect, true, 21508, new Class[]{URL.class, JoinPoint.class}, URLConnection.class);
            }
            return url.openConnection();
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * When the traffic monitor is enabled, notes the start time from elapsedRealtime and, on
     * failure, reports the throwable with the URL and start time before letting the same throwable
     * propagate; otherwise it opens directly with no timing.
     */
    private static final URLConnection openTrackedConnection(URL url, JoinPoint joint, BaseAspect baseAspect, ProceedingJoinPoint invocable) {
        if (PatchProxy.isSupport(new Object[]{url, joint, baseAspect, invocable}, null, changeQuickRedirect, true, 21509, new Class[]{URL.class, JoinPoint.class, BaseAspect.class, ProceedingJoinPoint.class}, URLConnection.class)) {
            return (URLConnection) PatchProxy.accessDispatch(new Object[]{url, joint, baseAspect, invocable}, null, changeQuickRedirect, true, 21509, new Class[]{URL.class, JoinPoint.class, BaseAspect.class, ProceedingJoinPoint.class}, URLConnection.class);
        } else if (NetTrafficManager.a().b()) {
            long startTime = SystemClock.elapsedRealtime();
            try {
                return openConnection(url, invocable);
            } catch (Throwable thrown) {
                // report the failed connection to the traffic monitor before rethrowing
                URL target = (URL) invocable.getTarget();
                NetTrafficManager.a().a(thrown, target.toString(), startTime);
                throw thrown;
            }
        } else {
            return openConnection(url, invocable);
        }
    }

    /**
     * Null means the fetch failed. Each entry is removed as it is visited, so each registered
     * listener is called at most once per fetch.
     */
    private static void notifyListeners(String object) {
        if (PatchProxy.isSupport(new Object[]{object}, null, changeQuickRedirect, true, 21507, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{object}, null, changeQuickRedirect, true, 21507, new Class[]{String.class}, Void.TYPE);
        } else if (listeners != null) {
            for (Map.Entry<String, WeakReference<ConfigListener>> entry : listeners.entrySet()) {
                if (entry != null) {
                    // Removing only when both key and value still match keeps a listener
                    // re-registered under the same key during iteration, since its new
                    // WeakReference differs; ConcurrentHashMap allows removal while its entry set
                    // is iterated.
                    listeners.remove(entry.getKey(), entry.getValue());
                }
                // Entries whose listener has been collected are dropped without any call.
                if (!(entry == null || entry.getValue() == null || entry.getValue().get() == null)) {
                    entry.getValue().get().onConfigFetched(object);
                }
            }
        }
    }

    /**
     * The whole method holds the class lock, so the running check, the compare-and-set and the
     * thread start cannot interleave with the worker's reset at the end of its run. A null request
     * answers the listener at once with null; otherwise the listener is either queued behind a
     * running fetch or registered by a newly started worker.
     */
    public static void fetchConfig(final ConfigRequest request, final ConfigListener listener) {
        synchronized (RemoteConfigFetcher.class) {
            if (PatchProxy.isSupport(new Object[]{request, listener}, null, changeQuickRedirect, true, 21505, new Class[]{ConfigRequest.class, ConfigListener.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{request, listener}, null, changeQuickRedirect, true, 21505, new Class[]{ConfigRequest.class, ConfigListener.class}, Void.TYPE);
            } else if (request == null) {
                if (listener != null) {
                    listener.onConfigFetched(null);
                }
            } else {
                if (requesting == null) {
                    requesting = new AtomicBoolean(false);
                }
                if (requesting.get()) {
                    // a request is already running; the listener is notified when it completes
                    if (listener != null) {
                        listeners.put(listener.toString(), new WeakReference<>(listener));
                    }
                } else if (requesting.compareAndSet(false, true)) {
                    try {
                        new Thread(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21493, new Class[0], Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21493, new Class[0], Void.TYPE);
                                    return;
                                }
                                // The listener is added only after the 600 ms pause, inside the
                                // worker, into the same map that receives listeners queued by
                                // concurrent callers meanwhile.
                                SystemClock.sleep(600);
                                if (listener != null) {
                                    RemoteConfigFetcher.listeners.put(listener.toString(), new WeakReference<>(listener));
                                }
                                RemoteConfigFetcher.requestConfig(request);
                                // Reset under the class lock: a caller that queued a listener
                                // after notifyListeners ran still has its entry in the map, and
                                // the recursive fetchConfig, re-entering the lock this thread
                                // already holds, starts a new worker for it with no listener of
                                // its own. Example: listener B queued after the first fetch
                                // notified A causes a second fetch that notifies B.
                                synchronized (RemoteConfigFetcher.class) {
                                    RemoteConfigFetcher.requesting.set(false);
                                    if (!RemoteConfigFetcher.listeners.isEmpty()) {
                                        RemoteConfigFetcher.fetchConfig(request, null);
                                    }
                                }
                            }
                        }).start();
                    } catch (Exception e) {
                        // Clearing the flag when the thread cannot start lets the next call try
                        // again; listeners queued earlier stay in the map.
                        requesting.set(false);
                        AppLogger.logThrowable(tag, e);
                    } catch (AssertionError error) {
                        requesting.set(false);
                        AppLogger.logThrowable(tag, error);
                    } catch (InternalError error) {
                        requesting.set(false);
                        AppLogger.logThrowable(tag, error);
                    }
                }
            }
        }
    }

    /**
     * Runs on the worker thread. Each path through the inner try reaches notifyListeners: null for
     * a non-2xx status, an empty body or a caught exception, otherwise the hertz array text.
     */
    private static void requestConfig(ConfigRequest request) {
        try {
            if (PatchProxy.isSupport(new Object[]{request}, null, changeQuickRedirect, true, 21506, new Class[]{ConfigRequest.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{request}, null, changeQuickRedirect, true, 21506, new Class[]{ConfigRequest.class}, Void.TYPE);
                return;
            }
            Log.e(tag, "start request config.");
            StringBuilder configUrl = new StringBuilder();
            // The query adds appId from the request, the app version name read through the stored
            // context, and compress=false, so the body is read as uncompressed text.
            String urlStr = configUrl.append("https://config.example/broker-service/api/config?op=all&v=2").append("&appId=").append(request.getAppId()).append("&appVersion=").append(DeviceUtils.getAppVersionName(SwitchManager.getInstance().getContext())).append("&compress=").append(false).toString();
            BufferedReader reader = null;
            HttpURLConnection httpURLConnection = null;
            try {
                URL url = new URL(urlStr);
                JoinPoint openJoinPoint = Factory.makeJP(openConnectionPoint, null, url);
                // The join point carries a null this and the URL as target, which
                // openTrackedConnection reads when it reports a failed open.
                httpURLConnection = (HttpURLConnection) openTrackedConnection(url, openJoinPoint, HertzTrafficAspect.getInstance(), (ProceedingJoinPoint) openJoinPoint);
                Set<Map.Entry<String, String>> headers = request.getHeaders().entrySet();
                AppLogger.logDebug(tag, "header:" + headers.toString());
                for (Map.Entry<String, String> entry : headers) {
                    if (entry != null) {
                        httpURLConnection.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
                // Timeouts are in milliseconds: 15 s to read, 20 s to connect.
                httpURLConnection.setReadTimeout(15000);
                httpURLConnection.setConnectTimeout(20000);
                httpURLConnection.setRequestMethod("GET");
                JoinPoint inputStreamJoinPoint = Factory.makeJP(getInputStreamPoint, null, httpURLConnection);
                // The input stream is requested through the traffic aspect, wrapped in a closure
                // holding the connection and its join point.
                reader = new BufferedReader(new InputStreamReader(HertzTrafficAspect.getInstance().aroundGetInputStream(new ReadStreamClosure(new Object[]{httpURLConnection, inputStreamJoinPoint}).linkClosureAndJoinPoint(16))));
                StringBuilder builder = new StringBuilder();
                // readLine strips line breaks, so the lines are joined with no separator.
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    builder.append(line);
                }
                JoinPoint responseCodeJoinPoint = Factory.makeJP(getResponseCodePoint, null, httpURLConnection);
                HertzTrafficAspect.getInstance().beforeConnect(responseCodeJoinPoint);
                // The status is checked only after the body is read, and HttpURLConnection throws
                // from getInputStream for statuses of 400 and above, so those reach the catch
                // below. Integer division keeps the first digit: 204/100 = 2 passes, 304/100 = 3
                // fails.
                int code = httpURLConnection.getResponseCode();
                if (code / 100 != 2) {
                    AppLogger.logDebug(tag, "responseCode:" + code);
                    notifyListeners(null);
                    return;
                }
                AppLogger.logDebug(tag, builder.toString());
                if (TextUtils.isEmpty(builder.toString())) {
                    notifyListeners(null);
                    return;
                }
                JSONObject root = new JSONObject(builder.toString());
                JSONArray types = root.optJSONArray("types");
                if (types != null) {
                    // An entry whose id equals one of SwitchKeys.keys, ignoring case, stores its
                    // enable flag under that key; non-object elements and unknown ids are skipped,
                    // and a missing enable field reads as false.
                    for (int i = 0; i < types.length(); i++) {
                        JSONObject typeObject = types.optJSONObject(i);
                        for (String key : SwitchKeys.keys) {
                            if (typeObject != null && typeObject.optString("id").equalsIgnoreCase(key)) {
                                SwitcherPreferences.putBoolean(key, typeObject.optBoolean("enable"));
                            }
                        }
                    }
                }
                // Arrays are stored as their JSON text, followed by the wall-clock time of this
                // fetch.
                SwitcherPreferences.putString("sample_config_key", root.optJSONArray("sampleConfig").toString());
                SwitcherPreferences.putString("hertz_config_key", root.optJSONArray("hertz").toString());
                SwitcherPreferences.putLong("config_modified_time_key", System.currentTimeMillis());
                // Default of 300000 ms (five minutes), kept when no req_interval entry exists.
                long updateDuration = 300000L;
                try {
                    JSONArray array = root.optJSONArray("appProperties");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        if ("req_interval".equalsIgnoreCase(object.optString("configId"))) {
                            // clamp the interval to at most one day; negative values fall back to the default
                            long interval = Long.parseLong(object.optString("content"));
                            // Example: content 90000000 becomes 86400000 (one day), -5 becomes
                            // 300000, and 0 is kept. If several entries match, the last one wins;
                            // non-numeric content throws into the catch below, which skips storing
                            // appProperties but keeps any interval already set.
                            if (LongComparator.compare(interval, 86400000L) > 0) {
                                interval = 86400000L;
                            } else if (LongComparator.compare(interval, 0L) < 0) {
                                interval = 300000L;
                            }
                            updateDuration = interval;
                        }
                    }
                    SwitcherPreferences.putString("appproperties_key", array.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Written even when appProperties failed, leaving the default or the last interval
                // matched before the failure.
                SwitcherPreferences.putLong("cfg_req_interval_key", updateDuration);
                notifyListeners(root.optJSONArray("hertz").toString());
            } catch (Exception e) {
                notifyListeners(null);
                AppLogger.logThrowable(tag, e);
            } catch (AssertionError | InternalError error) {
                notifyListeners(null);
                AppLogger.logThrowable(tag, error);
            } finally {
                // Cleanup runs on every path, including the early returns after
                // notifyListeners(null).
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (httpURLConnection != null) {
                    try {
                        httpURLConnection.disconnect();
                    } catch (AssertionError e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Throwable thrown) {
            // Rethrows unchanged any throwable the inner handlers do not catch.
            throw rethrowUnchecked(thrown);
        }
    }

    private static void initJoinPoints() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 21510, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 21510, new Class[0], Void.TYPE);
            return;
        }
        // Builds one static join-point descriptor per monitored connection call (openConnection,
        // getInputStream, getResponseCode); requestConfig pairs each with its live target through
        // Factory.makeJP.
        Factory factory = new Factory("HttpsUtils.java", RemoteConfigFetcher.class);
        openConnectionPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "openConnection", "java.net.URL", "", "", "java.io.IOException", "java.net.URLConnection"), 100);
        getInputStreamPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "getInputStream", "java.net.HttpURLConnection", "", "", "java.io.IOException", "java.io.InputStream"), 118);
        getResponseCodePoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "getResponseCode", "java.net.HttpURLConnection", "", "", "java.io.IOException", "int"), 126);
    }

    // Rethrows any throwable without the caller having to declare it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type lets callers write throw rethrowUnchecked(...) so their
        // code path visibly ends there.
        throw (T) thrown;
    }
}
