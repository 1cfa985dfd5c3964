/*
 * Collects DNS failure records, drops repeats of the same error text within an interval, batches
 * them and POSTs each batch to a fixed endpoint. recordReport checks and formats a record under
 * pendingLock, then calls scheduleFlush, which keeps at most one delayed runnable posted on the
 * main looper. That runnable moves the pending lines into a FlushTask on a background executor.
 * FlushTask joins the lines and calls sendReport, which opens the connection and its streams
 * through AspectJ join points so HertzTrafficAspect wraps each call.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.nettraffic.NetTrafficManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * DNS监测上报
 */
public class DnsReporter {
    /**
     * Patch redirect passed to each PatchProxy check in this class; when PatchProxy.isSupport
     * accepts a call, the patched result is returned in place of the body below it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private int reportType;
    private String baseUrl;
    /**
     * Single shared reporter; the context, type and baseUrl it keeps are the ones given on the
     * first getInstance call.
     */
    private static DnsReporter instance;
    // 两次上报之间的时间间隔，小于该时间间隔不上报
    private int minIntervalMs = 5 * 60 * 1000;
    // 每条信息最近一次上报的时间
    private HashMap<String, Long> lastReportTimes = new HashMap<>();
    // 待上报的内容
    private List<String> pendingReports = new LinkedList<>();
    /**
     * Guards lastReportTimes, pendingReports and flushScheduled, which are touched both by callers
     * of recordReport and by the delayed runnable on the main thread.
     */
    private final Object pendingLock = new Object();
    /**
     * Runs the delayed flush runnable on the main thread; only the handoff happens there, and the
     * network work goes to the executor.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set when a flush is posted, and cleared only when that flush hands a non-empty batch to the
     * executor.
     */
    private boolean flushScheduled;

    static {
        // Runs at class load, so the join-point descriptors that sendReport passes to
        // Factory.makeJP exist before any report is sent.
        initJoinPoints();
    }

    /**
     * Background pool for FlushTask, so the HTTP work never runs on the main thread; queued tasks
     * wait in an unbounded queue.
     */
    private static Executor executor = new ThreadPoolExecutor(
            1, 2, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    /**
     * Gates every Log call in sendReport; when false, send results and failures are silent.
     */
    static boolean debugEnabled = BaseHelper.DEBUG;

    private DnsReporter(Context context, String url, int type) {
        this.context = context;
        this.baseUrl = url;
        this.reportType = type;
    }

    /**
     * Synchronized so that concurrent first calls create one instance; later calls return it and
     * ignore their arguments.
     */
    public static synchronized DnsReporter getInstance(Context context, int type, String baseUrl) {
        if (PatchProxy.isSupport(new Object[]{context, type, baseUrl}, null, changeQuickRedirect, true, 19837, new Class[]{Context.class, int.class, String.class}, DnsReporter.class)) {
            return (DnsReporter) PatchProxy.accessDispatch(new Object[]{context, type, baseUrl}, (Object) null, changeQuickRedirect, true, 19837, new Class[]{Context.class, int.class, String.class}, DnsReporter.class);
        }
        if (instance == null) {
            instance = new DnsReporter(context, baseUrl, type);
        }
        return instance;
    }

    /**
     * Zero or negative values are ignored and the previous interval stays; the new value applies
     * from the next recordReport check.
     */
    public void setMinInterval(int intervalMs) {
        if (intervalMs > 0) {
            minIntervalMs = intervalMs;
        }
    }

    public void recordReport(String errorInfo, List<String> defaultIps) {
        if (PatchProxy.isSupport(new Object[]{errorInfo, defaultIps}, this, changeQuickRedirect, false, 19838, new Class[]{String.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{errorInfo, defaultIps}, this, changeQuickRedirect, false, 19838, new Class[]{String.class, List.class}, Void.TYPE);
            return;
        }
        synchronized (pendingLock) {
            // A record with no error text or no IP list is dropped without touching the throttle
            // map.
            if (TextUtils.isEmpty(errorInfo) || defaultIps == null || defaultIps.isEmpty()) {
                return;
            }
            // Throttles per exact errorInfo string: with the 300000 ms default, a record stamped
            // at t=0 blocks the same text at t=200000 (0+300000 > 200000) and allows it again at
            // t=300000.
            if (lastReportTimes.containsKey(errorInfo) && lastReportTimes.get(errorInfo) +
                    minIntervalMs > System.currentTimeMillis()) {
                // 忽略这次请求
                return;
            }
            // The time is stamped before the record is queued, so a repeat stays throttled even if
            // its batch later fails to send.
            lastReportTimes.put(errorInfo, System.currentTimeMillis());
            StringBuilder builder = new StringBuilder();
            // Builds one line, for example error text "errA" with IPs ipA and ipB gives
            // "errA\tipA,ipB", with no trailing comma.
            builder.append(errorInfo).append('\t');
            for (int i = 0; i < defaultIps.size(); i++) {
                builder.append(defaultIps.get(i));
                if (i < defaultIps.size() - 1) {
                    builder.append(',');
                }
            }
            String content = builder.toString();
            pendingReports.add(content);
            // Called while pendingLock is held, so the check and set of flushScheduled cannot race
            // with the runnable.
            scheduleFlush();
        }
    }

    private void scheduleFlush() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19839, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19839, new Class[0], Void.TYPE);
            return;
        }
        // Records added while a flush is already posted simply join the pending list and go out in
        // that same batch.
        if (!flushScheduled) {
            flushScheduled = true;
            // Fires 60000 ms after the first record of a batch, so one batch holds at most one
            // minute of records.
            mainHandler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19849, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19849, new Class[0], Void.TYPE);
                        return;
                    }
                    synchronized (pendingLock) {
                        // Copies and clears under the lock, so records added after this point go
                        // into the next batch and none are sent twice.
                        if (!pendingReports.isEmpty()) {
                            List<String> toSend = new LinkedList<String>();
                            toSend.addAll(pendingReports);
                            pendingReports.clear();
                            FlushTask flushTask = new FlushTask(toSend);
                            executor.execute(flushTask);
                            // Reset only after the handoff, which lets the next recordReport post
                            // a fresh flush.
                            flushScheduled = false;
                        }
                    }
                }
            }, 60000);
        }
    }

    /**
     * Turns one batch into a single newline-separated text body on an executor thread.
     */
    public class FlushTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<String> reports;

        public FlushTask(List<String> reports) {
            this.reports = reports;
        }

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19851, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19851, new Class[0], Void.TYPE);
                return;
            }
            // Each line ends with "\n", so ["a","b"] gives "a\nb\n"; a null or empty list gives an
            // empty string.
            StringBuilder builder = new StringBuilder();
            if (reports != null && !reports.isEmpty()) {
                for (String report : reports) {
                    builder.append(report).append("\n");
                }
            }
            String content = builder.toString();
            sendReport(content);
        }
    }

    /**
     * Sends one batch as a form-encoded POST; any failure is logged at most, and the batch is not
     * queued again.
     */
    private void sendReport(String report) {
        if (PatchProxy.isSupport(new Object[]{report}, this, changeQuickRedirect, false, 19840, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{report}, this, changeQuickRedirect, false, 19840, new Class[]{String.class}, Void.TYPE);
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("v=2");
        // "v=2" is appended with no separator, so baseUrl must already end where a query parameter
        // can start; "B?" becomes "B?v=2".
        String url = baseUrl + builder.toString();
        HttpURLConnection con = null;
        OutputStream out = null;
        InputStream is = null;
        try {
            URL urlObj = new URL(url);
            JoinPoint openJoinPoint = Factory.makeJP(openConnectionPoint, this, urlObj);
            // The connection is opened through the advice wrapper instead of calling
            // url.openConnection directly, so the traffic hooks see the call.
            con = (HttpURLConnection) openConnectionAdvice(this, urlObj, openJoinPoint, HertzTrafficAspect.getInstance(), (ProceedingJoinPoint) openJoinPoint);
            con.addRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            con.setReadTimeout(10_000);
            con.setConnectTimeout(10_000);
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            JoinPoint outputJoinPoint = Factory.makeJP(getOutputStreamPoint, this, con);
            // The aspect is told about each connecting call before it happens, here before the
            // request body stream is opened.
            HertzTrafficAspect.getInstance().beforeConnect(outputJoinPoint);
            out = HertzTrafficAspect.getInstance().aroundGetOutputStream(
                    new OpenOutputStreamClosure(new Object[]{this, con, outputJoinPoint}).linkClosureAndJoinPoint(4112));

            // The body is "&content=" plus the URL-encoded batch; "a\tb\n" encodes to "a%09b%0A",
            // giving "&content=a%09b%0A".
            String reportedContent = URLEncoder.encode(report);
            builder = new StringBuilder();
            builder.append("&content=");
            builder.append(reportedContent);

            // An empty batch writes no body, but the request is still made and its response code
            // is read.
            if (!TextUtils.isEmpty(reportedContent)) {
                out.write(builder.toString().getBytes());
            }
            // The response stream is opened through the aspect's around advice, and is kept only
            // so it can be closed in finally.
            JoinPoint inputJoinPoint = Factory.makeJP(getInputStreamPoint, this, con);
            is = HertzTrafficAspect.getInstance().aroundGetInputStream(
                    new OpenInputStreamClosure(new Object[]{this, con, inputJoinPoint}).linkClosureAndJoinPoint(4112));

            JoinPoint responseJoinPoint = Factory.makeJP(getResponseCodePoint, this, con);
            HertzTrafficAspect.getInstance().beforeConnect(responseJoinPoint);
            // Integer division keeps the status class, for example 204/100 = 2 counts as success
            // and 302/100 = 3 does not.
            boolean success = (con.getResponseCode() / 100) == 2;
            if (success) {
                if (debugEnabled) {
                    Log.d("CrashMonitorHelper", "DNS report send success");
                }
            } else {
                if (debugEnabled) {
                    Log.e("CrashMonitorHelper", "Failed to send DNS report");
                }
            }
        } catch (Exception ex) {
            if (debugEnabled) {
                Log.e("CrashMonitorHelper", "Failed to send DNS report " + ex);
            }
        } catch (Error error) {
            if (debugEnabled) {
                Log.e("CrashMonitorHelper", "Failed to send DNS report " + error);
            }
        } catch (Throwable throwable) {
            // Reached only by throwables that are neither Exception nor Error; they propagate
            // unchanged through rethrow.
            throw rethrow(throwable);
        } finally {
            // Closes the output stream, then the input stream, then disconnects; each is skipped
            // if the failure came before it was created.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (con != null) {
                con.disconnect();
            }
        }
    }

    /**
     * Describes the openConnection call site; makeJP pairs it with the URL to form the runtime
     * join point.
     */
    private static JoinPoint.StaticPart openConnectionPoint;

    /**
     * The undecorated call that the advice proceeds to; any throwable, including the checked
     * IOException, leaves through rethrow.
     */
    private static URLConnection openConnectionBody(DnsReporter reporter, URL url, JoinPoint joinPoint) {
        try {
            if (PatchProxy.isSupport(new Object[]{reporter, url, joinPoint}, null, changeQuickRedirect, true, 19841, new Class[]{DnsReporter.class, URL.class, JoinPoint.class}, URLConnection.class)) {
                return (URLConnection) PatchProxy.accessDispatch(new Object[]{reporter, url, joinPoint}, (Object) null, changeQuickRedirect, true, 19841, new Class[]{DnsReporter.class, URL.class, JoinPoint.class}, URLConnection.class);
            }
            return url.openConnection();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Wraps openConnection; the result is the same connection either way, and the only difference
     * is the handling around it.
     */
    private static URLConnection openConnectionAdvice(DnsReporter reporter, URL url, JoinPoint thisJoinPoint, BaseAspect aspectOf, ProceedingJoinPoint joinPoint2) {
        if (PatchProxy.isSupport(new Object[]{reporter, url, thisJoinPoint, aspectOf, joinPoint2}, null, changeQuickRedirect, true, 19842, new Class[]{DnsReporter.class, URL.class, JoinPoint.class, BaseAspect.class, ProceedingJoinPoint.class}, URLConnection.class)) {
            return (URLConnection) PatchProxy.accessDispatch(new Object[]{reporter, url, thisJoinPoint, aspectOf, joinPoint2}, (Object) null, changeQuickRedirect, true, 19842, new Class[]{DnsReporter.class, URL.class, JoinPoint.class, BaseAspect.class, ProceedingJoinPoint.class}, URLConnection.class);
        }
        // If NetTrafficManager.a().b() is true, the open is timed from startTime, and a failure is
        // passed to NetTrafficManager.a().a with the URL string before being rethrown.
        if (NetTrafficManager.a().b()) {
            long startTime = SystemClock.elapsedRealtime();
            try {
                return openConnectionBody(reporter, url, joinPoint2);
            } catch (Throwable throwable) {
                NetTrafficManager.a().a(throwable, ((URL) joinPoint2.getTarget()).toString(), startTime);
                throw throwable;
            }
        }
        return openConnectionBody(reporter, url, joinPoint2);
    }

    private static JoinPoint.StaticPart getOutputStreamPoint;

    /**
     * Plain getOutputStream call that OpenOutputStreamClosure runs when the aspect proceeds; the
     * reporter and join point arguments are unused here.
     */
    static final OutputStream openOutputStream(DnsReporter reporter, HttpURLConnection con, JoinPoint joinPoint) throws IOException {
        return con.getOutputStream();
    }

    private static JoinPoint.StaticPart getInputStreamPoint;

    /**
     * Plain getInputStream call that OpenInputStreamClosure runs when the aspect proceeds.
     */
    static final InputStream openInputStream(DnsReporter reporter, HttpURLConnection con, JoinPoint joinPoint) throws IOException {
        return con.getInputStream();
    }

    private static JoinPoint.StaticPart getResponseCodePoint;

    /**
     * Builds one static join-point descriptor per hooked call site: openConnection,
     * getOutputStream, getInputStream and getResponseCode. They must be set before sendReport
     * runs.
     */
    private static void initJoinPoints() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 19843, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], (Object) null, changeQuickRedirect, true, 19843, new Class[0], Void.TYPE);
            return;
        }
        Factory factory = new Factory("DNSMonitorService.java", DnsReporter.class);
        openConnectionPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "openConnection", "java.net.URL", "", "", "java.io.IOException", "java.net.URLConnection"), 163);
        getOutputStreamPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "getOutputStream", "java.net.HttpURLConnection", "", "", "java.io.IOException", "java.io.OutputStream"), 171);
        getInputStreamPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "getInputStream", "java.net.HttpURLConnection", "", "", "java.io.IOException", "java.io.InputStream"), 177);
        getResponseCodePoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "getResponseCode", "java.net.HttpURLConnection", "", "", "java.io.IOException", "int"), 178);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable passes through unchanged; the
        // RuntimeException return type only lets callers write "throw rethrow(x)".
        throw (T) thrown;
    }
}
