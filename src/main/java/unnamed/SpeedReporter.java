/*
 * Collects timing and value measurements per channel and posts them as one text report over HTTP.
 * register keeps an instance per channel in a static map; that instance captures the start time,
 * the network generation and device facts shared by all instances. recordTime and recordValue
 * store integers under numeric ids in the instance, and finish sends the report if the "base"
 * switch is on, then drops the instance. Calls for a channel take effect only between register and
 * finish. The body is built on the caller's thread, while the POST runs on a shared thread pool.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SpeedReporter {
    /**
     * Every method first asks PatchProxy.isSupport with this field; when it reports support, the
     * call is forwarded through accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String logTag = SpeedReporter.class.getSimpleName();
    /**
     * Device facts are cached statically and shared by all instances. They are filled by the first
     * constructor that finds them empty.
     */
    private static String osVersion;
    private static String deviceModel;
    static boolean debugEnabled = BaseHelper.DEBUG;
    /**
     * The queue is unbounded, so the pool never grows past its single core thread. Reports are
     * therefore posted one at a time, in the order they were queued.
     */
    private static Executor executor = new ThreadPoolExecutor(1, 2, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    /**
     * Appended to each request URL after "p=".
     */
    static int requestCount;
    /**
     * Holds one reporter per channel. Registering a channel again replaces the earlier reporter,
     * whose data is discarded unsent.
     */
    private static HashMap<String, SpeedReporter> instances = new HashMap<>();
    /**
     * Zero means the app version has not been read yet.
     */
    private static int appVersion = 0;

    private String channel;
    private String baseUrl;
    private String unionId;
    private int networkType;
    /**
     * The origin for elapsed times stored by recordElapsed.
     */
    private long baseTime;
    /**
     * Holds the elapsed milliseconds and the raw values together, keyed by id.
     */
    private SparseIntArray durations;


    public SpeedReporter(Context context, String baseUrl, String unionId, String channel) {
        // Uses the current time as baseTime, so elapsed times count from construction.
        this(context, baseUrl, unionId, channel, System.currentTimeMillis());
    }

    public SpeedReporter(Context context, String baseUrl, String unionId, String channel, long baseTime) {
        this.channel = channel;
        this.baseUrl = baseUrl;
        this.unionId = unionId;
        this.baseTime = baseTime;
        // Read once here, so the report carries the network at registration, not at send time.
        this.networkType = (new NetworkInfoHelper(context)).getNetworkGeneration();
        this.durations = new SparseIntArray();
        // If the lookup itself returns 0, it will be tried again by the next constructor.
        if (appVersion == 0) {
            appVersion = DeviceUtils.getAppVersionCode(context);
        }

        if (TextUtils.isEmpty(deviceModel)) {
            deviceModel = DeviceUtils.getModel();
        }

        if (TextUtils.isEmpty(osVersion)) {
            osVersion = DeviceUtils.getOsVersion();
        }

    }

    public static void register(Context context, String url, String unionId, String channel) {
        if (PatchProxy.isSupport(new Object[]{context, url, unionId, channel}, null, changeQuickRedirect, true, 19858, new Class[]{Context.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, url, unionId, channel}, null, changeQuickRedirect, true, 19858, new Class[]{Context.class, String.class, String.class, String.class}, Void.TYPE);
        } else {
            // A channel already present is overwritten.
            instances.put(channel, new SpeedReporter(context, url, unionId, channel));
        }
    }

    public static void finish(String channel) {
        if (PatchProxy.isSupport(new Object[]{channel}, null, changeQuickRedirect, true, 19862, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{channel}, null, changeQuickRedirect, true, 19862, new Class[]{String.class}, Void.TYPE);
        } else if (instances.containsKey(channel)) {
            // The report is attempted before removal. The instance is removed even when the switch
            // is off, so its data is then lost.
            instances.get(channel).reportIfEnabled();
            instances.remove(channel);
        } else if (debugEnabled) {
                // Outside debug builds, an unknown channel is ignored without notice.
                Log.e(logTag, channel + "no exist");
        }

    }

    public static void recordTime(String channel, int id) {
        if (PatchProxy.isSupport(new Object[]{channel, new Integer(id)}, null, changeQuickRedirect, true, 19859, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{channel, new Integer(id)}, null, changeQuickRedirect, true, 19859, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
        } else if (instances.containsKey(channel)) {
            // The timestamp is taken at call time and turned into an offset from the reporter's
            // baseTime.
            instances.get(channel).recordElapsed(id, System.currentTimeMillis());
        } else if (debugEnabled) {
                Log.e(logTag, channel + "no exist");
        }

    }

    public static void recordValue(String channel, int id, int value) {
        if (PatchProxy.isSupport(new Object[]{channel, new Integer(id), new Integer(value)}, null, changeQuickRedirect, true, 19860, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{channel, new Integer(id), new Integer(value)}, null, changeQuickRedirect, true, 19860, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (instances.containsKey(channel)) {
            // The value is stored as given. recordTime uses the same ids, so a later call with the
            // same id overwrites the earlier entry.
            instances.get(channel).durations.put(id, value);
        } else if (debugEnabled) {
                Log.e(logTag, channel + "no exist");
        }

    }


    private void sendReport() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19861, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19861, new Class[0], Void.TYPE);
        } else if (this.durations.size() <= 0) {
        } else {
            // Header line, then one tab-separated record ending with the id-value pairs
            final StringBuilder builder = new StringBuilder("v=2&unionId=" + this.unionId + "&c=\n");
            // The record fields, in order, are baseTime, networkType, appVersion, a constant 1,
            // model, OS version, channel and then the id-value pairs.
            builder.append(this.baseTime);
            builder.append('\t');
            builder.append(this.networkType);
            builder.append('\t');
            builder.append(appVersion);
            builder.append('\t');
            builder.append(1);
            builder.append('\t');
            builder.append(deviceModel);
            builder.append('\t');
            builder.append(osVersion);
            builder.append('\t');
            builder.append(this.channel);
            builder.append('\t');

            // SparseIntArray yields keys in ascending order. For example, ids 3→120 and 1→45 give
            // "1-45\t3-120\n": tab between pairs, newline after the last.
            for (int i = 0; i < this.durations.size(); ++i) {
                int key = this.durations.keyAt(i);
                builder.append(key);
                builder.append('-');
                builder.append(this.durations.get(key));
                if (i == this.durations.size() - 1) {
                    builder.append('\n');
                } else {
                    builder.append('\t');
                }
            }

            if (debugEnabled) {
                Log.d(logTag, builder.toString());
            }

            // The finished builder is captured by the task, and run reads it through toString.
            executor.execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19854, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19854, new Class[0], Void.TYPE);
                    } else {
                        HttpURLConnection connection = null;
                        OutputStream requestOutputStream = null;
                        InputStream responseInputStream = null;

                        try {
                            // baseUrl is joined straight to "p=", so it must already end with the
                            // separator the query needs. A baseUrl ending in "?" with requestCount
                            // 0 yields "...?p=0".
                            URL url = new URL(baseUrl + "p=" + requestCount);
                            connection = (HttpURLConnection) url.openConnection();
                            connection.addRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                            // Read and connect timeouts are 15 seconds each, so a stalled server
                            // ties up the single worker for at most that long per phase.
                            connection.setReadTimeout(15000);
                            connection.setConnectTimeout(15000);
                            connection.setDoInput(true);
                            connection.setDoOutput(true);
                            connection.setRequestMethod("POST");
                            requestOutputStream = connection.getOutputStream();
                            // Writing to the output stream sends the request. The body is the
                            // UTF-8 bytes of the report text.
                            requestOutputStream.write(builder.toString().getBytes("utf-8"));
                            responseInputStream = connection.getInputStream();
                            // Integer division checks the hundreds digit: 204/100 is 2, so it
                            // counts as success, while 302/100 is 3, so it counts as failure.
                            // HttpURLConnection throws from getInputStream for statuses of 400 and
                            // above, so those reach the catch rather than this else.
                            boolean success = connection.getResponseCode() / 100 == 2;
                            if (success) {
                                if (debugEnabled) {
                                    Log.d(logTag, "Speed report send success");
                                }
                            } else if (debugEnabled) {
                                Log.e(logTag, "Failed to send speed report");
                            }
                        } catch (Exception e) {
                            if (debugEnabled) {
                                Log.e(logTag, "Failed to send speed report " + e);
                            }
                        } catch (Error error) {
                            if (debugEnabled) {
                                Log.e(logTag, "Failed to send speed report " + error);
                            }
                        } finally {
                            // Each close has its own try, so a failure closing one stream does not
                            // skip the other cleanup or the disconnect.
                            if (requestOutputStream != null) {
                                try {
                                    requestOutputStream.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            if (responseInputStream != null) {
                                try {
                                    responseInputStream.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            if (connection != null) {
                                connection.disconnect();
                            }

                        }
                    }
                }
            });
        }
    }

    public void reportIfEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19864, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19864, new Class[0], Void.TYPE);
        } else if (SwitchManager.getInstance().isEnabled("base")) {
            this.sendReport();
        }
    }

    // Stores the milliseconds elapsed between baseTime and end
    public void recordElapsed(int id, long end) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id), new Long(end)}, this, changeQuickRedirect, false, 19863, new Class[]{Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(id), new Long(end)}, this, changeQuickRedirect, false, 19863, new Class[]{Integer.TYPE, Long.TYPE}, Void.TYPE);
        } else {
            // For example, baseTime 1000 and end 1350 store 350. An end before baseTime gives a
            // negative value. The int cast wraps any interval longer than Integer.MAX_VALUE
            // milliseconds.
            this.durations.put(id, (int) (end - this.baseTime));
        }

    }
}
