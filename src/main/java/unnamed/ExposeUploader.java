/*
 * Turns exposure events into upload requests: consume keeps the events in a set whose key matches
 * the given key, packs them into one TrackEvent and hands it to a shared cached thread pool, whose
 * worker runs uploadExposeLog. That worker serialises the event to JSON and builds the endpoint
 * URL. It also builds a form body of base and signed parameters plus the gzipped, Base64-encoded
 * JSON, and posts it through executeWithTraffic on a fresh DefaultHttpClient. Every method first
 * asks PatchProxy whether a redirect applies and, if so, returns whatever accessDispatch yields
 * instead of running its own body. The static initializer prepares the join-point call site used
 * to wrap the HTTP call before any upload can run.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.meituan.android.common.candy.CandyHttpRequestInterceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.nettraffic.NetTrafficManager;
import com.sankuai.meituan.takeoutnew.AppApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ExposeUploader implements ExposeListener {
    /**
     * Static part describing the DefaultHttpClient.execute call; set once in initCallSites and
     * combined with per-call objects in uploadExposeLog to form a JoinPoint.
     */
    private static JoinPoint.StaticPart executeCallSite;
    /**
     * Consulted by every PatchProxy.isSupport check in this class to decide whether a method body
     * is replaced.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Shared by all instances; a cached pool starts a thread when none is idle and reuses idle
     * ones, so each consume call runs its upload off the caller's thread.
     */
    public static ExecutorService executor;

    static {
        // Runs before the executor is created, so executeCallSite is ready before any upload can
        // be queued.
        initCallSites();
        executor = Executors.newCachedThreadPool();
    }

    public ExposeUploader() {
    }

    /**
     * Joins the fixed host, the version string and the path with no separators added, so any slash
     * between host and version has to come from the version string itself.
     */
    private String buildUrl(final String url, final String suffixUrl) {
        return (PatchProxy.isSupport(new Object[]{url, suffixUrl}, this, patchRedirect, false, 8093, new Class[]{String.class, String.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{url, suffixUrl}, this, patchRedirect, false, 8093, new Class[]{String.class, String.class}, String.class) : ("http://log.example" + url + suffixUrl));
    }

    /**
     * Merges the common request parameters with signed ones computed over the version string
     * followed by the path; for version V and path /app/exposurelog/poi the signed input is
     * V/app/exposurelog/poi.
     */
    private ConcurrentHashMap<String, String> buildParams(final String params, final String url) {
        if (PatchProxy.isSupport(new Object[]{params, url}, this, patchRedirect, false, 8094, new Class[]{String.class, String.class}, ConcurrentHashMap.class)) {
            return (ConcurrentHashMap) PatchProxy.accessDispatch(new Object[]{params, url}, this, patchRedirect, false, 8094, new Class[]{String.class, String.class}, ConcurrentHashMap.class);
        }
        ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
        for (Map.Entry<String, String> next : RequestParamsBuilder.getBaseParams().entrySet()) {
            String key = next.getKey();
            String value = next.getValue();
            // ConcurrentHashMap rejects null keys and values with a NullPointerException, so such
            // entries are dropped instead of inserted.
            if (key != null && value != null) {
                concurrentHashMap.put(key, value);
            }
        }
        // Added second, so a signed value replaces a base value stored under the same key.
        for (Map.Entry<String, String> next2 : RequestParamsBuilder.getSignedParams(params + url).entrySet()) {
            String key2 = next2.getKey();
            String value2 = next2.getValue();
            if (key2 != null && value2 != null) {
                concurrentHashMap.put(key2, value2);
            }
        }
        return concurrentHashMap;
    }

    // Gzips the text and returns it Base64-encoded, or null on failure.
    private String compressEncode(final String text, final String charsetName) {
        if (PatchProxy.isSupport(new Object[]{text, charsetName}, this, patchRedirect, false, 8096, new Class[]{String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{text, charsetName}, this, patchRedirect, false, 8096, new Class[]{String.class, String.class}, String.class);
        }
        // Empty or null text gives null without touching any stream.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String charset = charsetName;
        // An empty charset name, as uploadExposeLog passes, falls back to UTF-8.
        if (TextUtils.isEmpty(charsetName)) {
            charset = "UTF-8";
        }
        byte[] array = null;
        GZIPOutputStream gzipOutputStream = null;
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gzipOutputStream.write(text.getBytes(charset));
            gzipOutputStream.flush();
            byteArrayOutputStream.close();
            // Closing the gzip stream finishes compression and writes the gzip trailer into the
            // byte buffer, so toByteArray must come after it or the data would be cut short;
            // closing the ByteArrayOutputStream first has no effect on it.
            gzipOutputStream.close();
            array = byteArrayOutputStream.toByteArray();
            // Closes again on the success path; a failure here is ignored because array already
            // holds the result.
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                    if (gzipOutputStream != null) {
                        gzipOutputStream.close();
                    }
                } catch (IOException ex) {
                    // closing failures are ignored
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // After an IOException, such as an unsupported charset name, array stays null, so the
            // method ends up returning null below.
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                    if (gzipOutputStream != null) {
                        gzipOutputStream.close();
                    }
                } catch (IOException ex2) {
                    return null;
                }
            }
        } catch (Throwable t) {
            // any other failure also yields null once the streams are closed
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                    if (gzipOutputStream != null) {
                        gzipOutputStream.close();
                    }
                } catch (IOException ex3) {
                    return null;
                }
            }
            return null;
        }
        if (array == null) {
            return null;
        }
        // Flag 0 is Base64.DEFAULT, which breaks long output into lines; the gzip bytes of the
        // JSON thus travel as text in a form field.
        return Base64.encodeToString(array, 0);
    }

    // Executes the request, reporting failures to NetTrafficManager when it is enabled.
    private static final HttpResponse executeWithTraffic(final ExposeUploader uploader, final DefaultHttpClient defaultHttpClient, final HttpUriRequest httpUriRequest, final JoinPoint joinPoint, final BaseAspect baseAspect, final JoinPoint joinPoint2, final HttpUriRequest httpUriRequest2) throws IOException {
        if (PatchProxy.isSupport(new Object[]{uploader, defaultHttpClient, httpUriRequest, joinPoint, baseAspect, joinPoint2, httpUriRequest2}, null, patchRedirect, true, 8098, new Class[]{ExposeUploader.class, DefaultHttpClient.class, HttpUriRequest.class, JoinPoint.class, BaseAspect.class, JoinPoint.class, HttpUriRequest.class}, HttpResponse.class)) {
            return (HttpResponse) PatchProxy.accessDispatch(new Object[]{uploader, defaultHttpClient, httpUriRequest, joinPoint, baseAspect, joinPoint2, httpUriRequest2}, null, patchRedirect, true, 8098, new Class[]{ExposeUploader.class, DefaultHttpClient.class, HttpUriRequest.class, JoinPoint.class, BaseAspect.class, JoinPoint.class, HttpUriRequest.class}, HttpResponse.class);
        }
        // When traffic tracking is off, the request runs directly and any exception reaches the
        // caller unchanged.
        if (!NetTrafficManager.getInstance().isEnabled()) {
            // The join point's target is the DefaultHttpClient passed to Factory.makeJP in
            // uploadExposeLog, so the same client executes the request.
            return HttpExecutor.execute((HttpClient) joinPoint2.getTarget(), httpUriRequest2);
        }
        // Start time in milliseconds since boot, passed with any failure so the report carries
        // when the request began.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        try {
            return HttpExecutor.execute((HttpClient) joinPoint2.getTarget(), httpUriRequest2);
        } catch (Throwable t) {
            NetTrafficManager.getInstance().onRequestFailed(t, httpUriRequest2.getURI().toString(), elapsedRealtime);
            // Rethrown after reporting, so the caller still sees the original exception; only
            // failures are reported here, not successful requests.
            throw t;
        }
    }

    /**
     * Builds the static part for a method-call join point whose signature is
     * DefaultHttpClient.execute(HttpUriRequest), declaring IOException and ClientProtocolException
     * and returning HttpResponse; when a PatchProxy redirect takes over, executeCallSite is not
     * assigned here.
     */
    private static void initCallSites() {
        if (!PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 8099, new Class[0], Void.TYPE)) {
            final Factory factory = new Factory("PbiExposeReport.java", ExposeUploader.class);
            executeCallSite = factory.makeSJP("method-call", factory.makeMethodSig("11", "execute", "org.apache.http.impl.client.DefaultHttpClient", "org.apache.http.client.methods.HttpUriRequest", "request", "java.io.IOException:org.apache.http.client.ClientProtocolException", "org.apache.http.HttpResponse"), 171);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 8099, new Class[0], Void.TYPE);
    }

    /**
     * Runs on an executor thread. Sends no request when the event's JSON is null; otherwise posts
     * once, discards the response and logs any failure instead of throwing.
     */
    private void uploadExposeLog(final TrackEvent trackEvent) {
        if (!PatchProxy.isSupport(new Object[]{trackEvent}, this, patchRedirect, false, 8095, new Class[]{TrackEvent.class}, Void.TYPE)) {
            final JSONObject json = trackEvent.toJson(true);
            if (json != null) {
                final String string = json.toString();
                // The same path string feeds the version lookup, the URL and the signature input,
                // keeping all three consistent.
                final String apiVersion = ApiEnvConfig.getInstance().getApiVersion("/app/exposurelog/poi");
                final String buildUrl = this.buildUrl(apiVersion, "/app/exposurelog/poi");
                final ConcurrentHashMap<String, String> buildParams = this.buildParams(apiVersion, "/app/exposurelog/poi");
                AppLogger.logErrorFormat("expose-data", "\n\n\nOUT-GOING~ :" + string + "\n\nURL: " + buildUrl, new Object[0]);
                // The whole event JSON goes out only in this form field, compressed and encoded by
                // compressEncode with the default charset.
                buildParams.put("trace_tag", this.compressEncode(string, ""));
                // A new client per upload carries three request interceptors added in this order;
                // the finally block shuts its connection manager down so no connections outlive
                // the call.
                final DefaultHttpClient httpClient = new DefaultHttpClient();
                httpClient.addRequestInterceptor(new AppInfoInterceptor(AppApplication.instance));
                httpClient.addRequestInterceptor(new CandyHttpRequestInterceptor(AppApplication.instance));
                httpClient.addRequestInterceptor(new ExposeHeaderInterceptor());
                final HttpPost httpPost = new HttpPost(buildUrl);
                final ArrayList<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
                // Each map entry becomes one form pair; ConcurrentHashMap iteration order is
                // unspecified, so field order in the body is not fixed.
                for (final String s : ((AbstractMap<String, String>) buildParams).keySet()) {
                    list.add(new BasicNameValuePair(s, buildParams.get(s)));
                }
                try {
                    httpPost.setEntity(new UrlEncodedFormEntity(list, "UTF-8"));
                    // Pairs the prepared call site with this uploader, the client as target and
                    // the post as argument; the same join point and request fill both matching
                    // slots of executeWithTraffic.
                    final JoinPoint joinPoint = Factory.makeJP(executeCallSite, this, httpClient, httpPost);
                    executeWithTraffic(this, httpClient, httpPost, joinPoint, HertzTrafficAspect.getInstance(), joinPoint, httpPost);
                } catch (UnsupportedEncodingException ex) {
                    ex.printStackTrace();
                    AppLogger.logErrorFormat("expose-data", ex.getMessage(), new Object[0]);
                } catch (ClientProtocolException ex2) {
                    ex2.printStackTrace();
                    AppLogger.logErrorFormat("expose-data", ex2.getMessage(), new Object[0]);
                } catch (ParseException ex3) {
                    ex3.printStackTrace();
                    AppLogger.logErrorFormat("expose-data", ex3.getMessage(), new Object[0]);
                } catch (IOException ex4) {
                    ex4.printStackTrace();
                    AppLogger.logErrorFormat("expose-data", ex4.getMessage(), new Object[0]);
                } catch (Throwable t) {
                    t.printStackTrace();
                    AppLogger.logErrorFormat("expose-data", t.getMessage(), new Object[0]);
                } finally {
                    httpClient.getConnectionManager().shutdown();
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{trackEvent}, this, patchRedirect, false, 8095, new Class[]{TrackEvent.class}, Void.TYPE);
        }
    }

    @Override
    public void consume(final Set<ExposeEvent> set, final String key) {
        if (!PatchProxy.isSupport(new Object[]{set, key}, this, patchRedirect, false, 8092, new Class[]{Set.class, String.class}, Void.TYPE)) {
            // Does nothing for a null or empty set or an empty key.
            if (set != null && !set.isEmpty() && !TextUtils.isEmpty(key)) {
                final ArrayList<ExposeEvent> list = new ArrayList<ExposeEvent>();
                // The request time starts at AppInitializer.currentTimeMillis() and drops to the
                // earliest timestamp of any non-null event in the set, including events whose key
                // differs; with a start of 1000 and timestamps 900 and 950 it becomes 900, and if
                // every timestamp is later it stays 1000.
                long min = AppInitializer.currentTimeMillis();
                for (final ExposeEvent next : set) {
                    if (next != null) {
                        if (next.timestamp < min) {
                            min = next.timestamp;
                        }
                    }
                    // Only events whose key equals the given key are uploaded.
                    if (next != null && TextUtils.equals(next.key, key)) {
                        list.add(next);
                    }
                }
                if (!list.isEmpty()) {
                    final JSONArray jsonArray = new JSONArray();
                    for (final ExposeEvent exposeEvent2 : list) {
                        jsonArray.put(exposeEvent2.toJson());
                    }
                    // The key is read as page and block separated by '-': for "home-banner" the
                    // target page is home and the block is banner. A key with no '-' yields a
                    // one-element array, so split[1] throws ArrayIndexOutOfBoundsException, and
                    // parts after the second are ignored.
                    final String[] split = key.split("-");
                    final TrackEvent trackEvent = new TrackEvent();
                    trackEvent.setTgtPage(split[0]);
                    trackEvent.setTgtBlock(split[1]);
                    trackEvent.setExtra(jsonArray.toString());
                    trackEvent.setAction(EventAction.EXPOSE.getAction());
                    trackEvent.setReqTime(String.valueOf(min));
                    // The upload is queued, not run here, so consume returns before the network
                    // call and the log line below may print first.
                    ExposeUploader.executor.execute(new Runnable() {
                        final TrackEvent event = trackEvent;

                        @Override
                        public void run() {
                            uploadExposeLog(this.event);
                        }

                    });
                    AppLogger.logErrorFormat("expose-data", trackEvent.toString(), new Object[0]);
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{set, key}, this, patchRedirect, false, 8092, new Class[]{Set.class, String.class}, Void.TYPE);
        }
    }
}
