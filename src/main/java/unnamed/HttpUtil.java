package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.android.volley.toolbox.HttpHeaderParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.nettraffic.NetTrafficManager;
import com.sankuai.meituan.takeoutnew.log.LogDataUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

public class HttpUtil {
    /**
     * Handed to PatchProxy at the top of every method; when PatchProxy.isSupport reports a
     * redirect, PatchProxy.accessDispatch produces the result and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Join-point descriptions created once in initCallSites; the three get-prefixed ones describe
     * the calls made by httpGet and the four post-prefixed ones those made by httpPost.
     */
    private static JoinPoint.StaticPart getOpenConnectionSite;
    private static JoinPoint.StaticPart getResponseCodeSite;
    private static JoinPoint.StaticPart getInputStreamSite;
    private static JoinPoint.StaticPart postOpenConnectionSite;
    private static JoinPoint.StaticPart postOutputStreamSite;
    private static JoinPoint.StaticPart postResponseCodeSite;
    private static JoinPoint.StaticPart postInputStreamSite;
    // Cleared while a failed https request is retried, so each request retries only once
    private static boolean httpFallbackAllowed;

    static {
        // Fills the join-point fields that httpGet and httpPost pass to Factory.makeJP; the
        // fallback flag then starts out allowing one retry.
        initCallSites();
        httpFallbackAllowed = true;
    }

    /**
     * Returns an ApiError only when the status is not 200 and the JSON body carries a code that
     * RetryStateManager.isServerError accepts; every other outcome, including a null error, a
     * missing networkResponse or a non-JSON body, yields null.
     */
    public static ApiError parseErrorResponse(RequestError requestError) {
        if (PatchProxy.isSupport(new Object[]{requestError}, null, changeQuickRedirect, true, 7718, new Class[]{RequestError.class}, ApiError.class)) {
            return (ApiError) PatchProxy.accessDispatch(new Object[]{requestError}, null, changeQuickRedirect, true, 7718, new Class[]{RequestError.class}, ApiError.class);
        }
        try {
            if (requestError.networkResponse.statusCode == 200) {
                return null;
            }
            // The body bytes are decoded with the charset HttpHeaderParser derives from the
            // response headers; a body that is not a JSON object throws JSONException, which lands
            // in the catch below.
            JSONObject json = new JSONObject(new String(requestError.networkResponse.data, HttpHeaderParser.parseCharset(requestError.networkResponse.headers)));
            // optInt gives 0 when "code" is absent or not numeric, and optString gives an empty
            // string when "msg" is absent, so a body of {} still reaches the isServerError check
            // with code 0.
            int optInt = json.optInt("code");
            String optString = json.optString("msg");
            if (RetryStateManager.isServerError(optInt)) {
                // An empty msg is replaced by a fixed user-facing message, so the returned
                // ApiError always carries text.
                if (TextUtils.isEmpty(optString)) {
                    optString = "加载数据失败，请稍后重试";
                }
                ApiError apiError = new ApiError(optString);
                apiError.setCode(optInt);
                return apiError;
            }
            return null;
        } catch (Exception e) {
            AppLogger.logErrorFormat("http", "error: " + e.getLocalizedMessage(), new Object[0]);
            return null;
        }
    }

    /**
     * Performs the real URL.openConnection for the GET path; openMonitoredConnection wraps it with
     * failure reporting.
     */
    private static final URLConnection openUrlConnection(URL url, JoinPoint joinPoint) throws IOException {
        return PatchProxy.isSupport(new Object[]{url, joinPoint}, null, changeQuickRedirect, true, 7719, new Class[]{URL.class, JoinPoint.class}, URLConnection.class) ? (URLConnection) PatchProxy.accessDispatch(new Object[]{url, joinPoint}, null, changeQuickRedirect, true, 7719, new Class[]{URL.class, JoinPoint.class}, URLConnection.class) : url.openConnection();
    }

    /**
     * Same as openUrlConnection but reached only from openMonitoredConnectionAlt, the POST path.
     */
    private static final URLConnection openUrlConnectionAlt(URL url, JoinPoint joinPoint) throws IOException {
        return PatchProxy.isSupport(new Object[]{url, joinPoint}, null, changeQuickRedirect, true, 7721, new Class[]{URL.class, JoinPoint.class}, URLConnection.class) ? (URLConnection) PatchProxy.accessDispatch(new Object[]{url, joinPoint}, null, changeQuickRedirect, true, 7721, new Class[]{URL.class, JoinPoint.class}, URLConnection.class) : url.openConnection();
    }

    /**
     * Opens the GET connection; when NetTrafficManager is enabled it reports any failure with the
     * target URL and the time the attempt began, then rethrows so callers still see the original
     * exception. With monitoring off it simply opens the connection.
     */
    private static final URLConnection openMonitoredConnection(URL url, JoinPoint joinPoint, BaseAspect baseAspect, ProceedingJoinPoint invocable) throws IOException {
        if (PatchProxy.isSupport(new Object[]{url, joinPoint, baseAspect, invocable}, null, changeQuickRedirect, true, 7720, new Class[]{URL.class, JoinPoint.class, BaseAspect.class, ProceedingJoinPoint.class}, URLConnection.class)) {
            return (URLConnection) PatchProxy.accessDispatch(new Object[]{url, joinPoint, baseAspect, invocable}, null, changeQuickRedirect, true, 7720, new Class[]{URL.class, JoinPoint.class, BaseAspect.class, ProceedingJoinPoint.class}, URLConnection.class);
        } else if (NetTrafficManager.getInstance().isEnabled()) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            try {
                return openUrlConnection(url, invocable);
            } catch (Throwable t) {
                // The join point was made with the URL as its target, so getTarget returns the
                // same URL that was being opened.
                URL target = (URL) invocable.getTarget();
                NetTrafficManager.getInstance().reportException(t, target.toString(), elapsedRealtime);
                throw t;
            }
        } else {
            return openUrlConnection(url, invocable);
        }
    }

    /**
     * POST counterpart of openMonitoredConnection with the same reporting, used with the post call
     * sites.
     */
    private static final URLConnection openMonitoredConnectionAlt(URL url, JoinPoint joinPoint, BaseAspect baseAspect, ProceedingJoinPoint invocable) throws IOException {
        if (PatchProxy.isSupport(new Object[]{url, joinPoint, baseAspect, invocable}, null, changeQuickRedirect, true, 7722, new Class[]{URL.class, JoinPoint.class, BaseAspect.class, ProceedingJoinPoint.class}, URLConnection.class)) {
            return (URLConnection) PatchProxy.accessDispatch(new Object[]{url, joinPoint, baseAspect, invocable}, null, changeQuickRedirect, true, 7722, new Class[]{URL.class, JoinPoint.class, BaseAspect.class, ProceedingJoinPoint.class}, URLConnection.class);
        } else if (NetTrafficManager.getInstance().isEnabled()) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            try {
                return openUrlConnectionAlt(url, invocable);
            } catch (Throwable t) {
                URL target = (URL) invocable.getTarget();
                NetTrafficManager.getInstance().reportException(t, target.toString(), elapsedRealtime);
                throw t;
            }
        } else {
            return openUrlConnectionAlt(url, invocable);
        }
    }

    /**
     * On HttpURLConnection getInputStream connects if needed and throws IOException for error
     * statuses, which is why httpGet and httpPost ask for the input stream only after a 200 and
     * read getErrorStream for 400.
     */
    static final InputStream getConnectionInputStream(HttpURLConnection httpURLConnection, JoinPoint joinPoint) throws IOException {
        return httpURLConnection.getInputStream();
    }

    static final InputStream getConnectionInputStreamAlt(HttpURLConnection httpURLConnection, JoinPoint joinPoint) throws IOException {
        return httpURLConnection.getInputStream();
    }

    /**
     * Obtaining the request body stream connects the connection, so request properties can no
     * longer be changed afterwards.
     */
    static final OutputStream getConnectionOutputStream(HttpURLConnection httpURLConnection, JoinPoint joinPoint) throws IOException {
        return httpURLConnection.getOutputStream();
    }

    /**
     * Drains the stream in 1 KB chunks into memory and decodes the whole body with the platform
     * default charset; an IOException while reading yields an empty string, and the stream is
     * closed in every case. A null stream, which getErrorStream can return, makes read throw
     * NullPointerException and the close in finally throws again, so that exception leaves this
     * method; httpGet and httpPost catch it as a generic Exception and return an empty string.
     */
    public static String readResponseString(InputStream inputStream) {
        if (PatchProxy.isSupport(new Object[]{inputStream}, null, changeQuickRedirect, true, 7717, new Class[]{InputStream.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{inputStream}, null, changeQuickRedirect, true, 7717, new Class[]{InputStream.class}, String.class);
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        try {
            while (true) {
                int read = inputStream.read(buffer);
                // read returns -1 only at end of stream; each positive count is appended as is, so
                // chunks are kept in order.
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            AppLogger.logWarning("net", "error: " + e.getLocalizedMessage());
            e.printStackTrace();
            return "";
        } finally {
            // This close also runs after the IOException return, so the stream is released on both
            // paths.
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String response = new String(byteArrayOutputStream.toByteArray());
        AppLogger.logErrorFormat("net", "response: " + response, new Object[0]);
        return response;
    }

    /**
     * Sends a GET and returns the body for 200, the error body for 400, and an empty string for
     * any other status or failure; the connection is disconnected on every path.
     */
    public static String httpGet(String urlString) {
        if (PatchProxy.isSupport(new Object[]{urlString}, null, changeQuickRedirect, true, 7714, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{urlString}, null, changeQuickRedirect, true, 7714, new Class[]{String.class}, String.class);
        }
        AppLogger.logErrorFormat("net", "request: " + urlString, new Object[0]);
        HttpURLConnection httpURLConnection = null;
        try {
            try {
                URL url = new URL(urlString);
                // Each call gets a fresh join point with the URL as target; it is also cast to
                // ProceedingJoinPoint so openMonitoredConnection can read the target when
                // reporting a failure.
                JoinPoint openJoinPoint = Factory.makeJP(getOpenConnectionSite, (Object) null, url);
                httpURLConnection = (HttpURLConnection) openMonitoredConnection(url, openJoinPoint, HertzTrafficAspect.getInstance(), (ProceedingJoinPoint) openJoinPoint);
                JoinPoint responseCodeJoinPoint = Factory.makeJP(getResponseCodeSite, (Object) null, httpURLConnection);
                // The aspect is notified before getResponseCode, the call that actually connects
                // and sends the request.
                HertzTrafficAspect.getInstance().beforeConnect(responseCodeJoinPoint);
                int responseCode = httpURLConnection.getResponseCode();
                AppLogger.logErrorFormat("net", "response status code: " + responseCode, new Object[0]);
                if (responseCode == 200) {
                    JoinPoint inputJoinPoint = Factory.makeJP(getInputStreamSite, (Object) null, httpURLConnection);
                    // The input stream is obtained through the aspect's around advice via an
                    // InputStreamClosure holding the connection and join point, and is fully read
                    // before the disconnect below.
                    String response = readResponseString(HertzTrafficAspect.getInstance().aroundGetInputStream(new InputStreamClosure(new Object[]{httpURLConnection, inputJoinPoint}).linkClosureAndJoinPoint(16)));
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    return response;
                } else if (responseCode == 400) {
                    // For 400 the body sits in the error stream, since getInputStream would throw
                    // for that status.
                    String errorResponse = readResponseString(httpURLConnection.getErrorStream());
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    return errorResponse;
                } else {
                    // Any other status, such as 302 or 500, returns an empty string and re-enables
                    // the fallback.
                    httpFallbackAllowed = true;
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    return "";
                }
            } catch (SSLHandshakeException e) {
                httpFallbackAllowed = true;
                AppLogger.logWarning("error", "login request SSLHandshakeException error: " + e.getLocalizedMessage());
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                return "";
            } catch (IOException e) {
                // Retry once over https when the https request fails
                if (httpFallbackAllowed && !TextUtils.isEmpty(urlString) && urlString.contains("https://")) {
                    // The flag is cleared before the recursive call so that call's own IOException
                    // branch skips the retry; the inner call sets it back to true on its way out
                    // and this call sets it again afterwards.
                    httpFallbackAllowed = false;
                    LogDataUtil.logEvent(20000055, "return_https_exception", "return");
                    // The same URL is requested again and its result, empty or not, becomes this
                    // call's result. Example: the first attempt throws SocketTimeoutException, the
                    // second gets 200, and the caller receives the second body.
                    String response = httpGet(urlString);
                    httpFallbackAllowed = true;
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    return response;
                }
                httpFallbackAllowed = true;
                AppLogger.logWarning("error", "login request error: " + e.getLocalizedMessage());
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                return "";
            } catch (Exception e) {
                httpFallbackAllowed = true;
                AppLogger.logWarning("error", "login request error: " + e.getLocalizedMessage());
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                return "";
            }
        } catch (Throwable t) {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            throw t;
        }
    }

    /**
     * Builds one static join-point description per intercepted call, each recording the declaring
     * type, method name, checked exception and return type of the call it describes.
     */
    private static void initCallSites() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 7723, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 7723, new Class[0], Void.TYPE);
            return;
        }
        Factory joinPointFactory = new Factory("HttpUtil.java", HttpUtil.class);
        getOpenConnectionSite = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "openConnection", "java.net.URL", "", "", "java.io.IOException", "java.net.URLConnection"), 41);
        getResponseCodeSite = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "getResponseCode", "java.net.HttpURLConnection", "", "", "java.io.IOException", "int"), 43);
        getInputStreamSite = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "getInputStream", "java.net.HttpURLConnection", "", "", "java.io.IOException", "java.io.InputStream"), 46);
        postOpenConnectionSite = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "openConnection", "java.net.URL", "", "", "java.io.IOException", "java.net.URLConnection"), 103);
        postOutputStreamSite = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "getOutputStream", "java.net.HttpURLConnection", "", "", "java.io.IOException", "java.io.OutputStream"), 114);
        postResponseCodeSite = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "getResponseCode", "java.net.HttpURLConnection", "", "", "java.io.IOException", "int"), 118);
        postInputStreamSite = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "getInputStream", "java.net.HttpURLConnection", "", "", "java.io.IOException", "java.io.InputStream"), 121);
    }

    /**
     * Joins entries as key=value pairs separated by "&" in the map's iteration order, URL-encoding
     * only the values in the given charset. Example: entries q="a b" and n="1" become "q=a+b&n=1".
     */
    public static StringBuffer buildQueryString(Map<String, String> map, String charset) {
        if (PatchProxy.isSupport(new Object[]{map, charset}, null, changeQuickRedirect, true, 7716, new Class[]{Map.class, String.class}, StringBuffer.class)) {
            return (StringBuffer) PatchProxy.accessDispatch(new Object[]{map, charset}, null, changeQuickRedirect, true, 7716, new Class[]{Map.class, String.class}, StringBuffer.class);
        }
        StringBuffer stringBuffer = new StringBuffer();
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Keys are appended unencoded, so they must already be URL-safe.
                stringBuffer.append(key).append("=");
                stringBuffer.append(URLEncoder.encode(value, charset)).append("&");
            }
            // Drops the trailing "&". For a null map entrySet throws and for an empty map this
            // call throws at index -1; the catch swallows either and an empty buffer is returned.
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer;
    }

    /**
     * Sends the parameters as a form-encoded POST body; status handling, the single https retry
     * and the empty-string result for failures follow httpGet, and the finally block disconnects
     * on every path.
     */
    public static String httpPost(String urlString, Map<String, String> map) {
        if (PatchProxy.isSupport(new Object[]{urlString, map}, null, changeQuickRedirect, true, 7715, new Class[]{String.class, Map.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{urlString, map}, null, changeQuickRedirect, true, 7715, new Class[]{String.class, Map.class}, String.class);
        }
        if (map == null) {
            AppLogger.logErrorFormat("net", "request: " + urlString + " no  params. ", new Object[0]);
        } else {
            AppLogger.logErrorFormat("net", "request: " + urlString + "   params: " + map.keySet(), new Object[0]);
        }
        HttpURLConnection connection = null;
        try {
            URL url = new URL(urlString);
            // The body is encoded before connecting so its byte length can be sent as
            // Content-Length; a null or empty map gives an empty body.
            byte[] bytes = buildQueryString(map, "utf-8").toString().getBytes();
            JoinPoint openJoinPoint = Factory.makeJP(postOpenConnectionSite, (Object) null, url);
            connection = (HttpURLConnection) openMonitoredConnectionAlt(url, openJoinPoint, HertzTrafficAspect.getInstance(), (ProceedingJoinPoint) openJoinPoint);
            // Only the connect timeout is set, 6000 ms; reading uses the connection's default
            // timeout.
            connection.setConnectTimeout(6000);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            // Headers, method and flags must all be set before the output stream is obtained,
            // because that step connects and later changes are rejected.
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("Content-Length", String.valueOf(bytes.length));
            JoinPoint outputJoinPoint = Factory.makeJP(postOutputStreamSite, (Object) null, connection);
            HertzTrafficAspect.getInstance().beforeConnect(outputJoinPoint);
            OutputStream aroundOutputStream = HertzTrafficAspect.getInstance().aroundGetOutputStream(new OutputStreamClosure(new Object[]{connection, outputJoinPoint}).linkClosureAndJoinPoint(16));
            // The body is written and the stream closed before getResponseCode, which then waits
            // for the server's reply.
            aroundOutputStream.write(bytes);
            aroundOutputStream.close();
            JoinPoint responseCodeJoinPoint = Factory.makeJP(postResponseCodeSite, (Object) null, connection);
            HertzTrafficAspect.getInstance().beforeConnect(responseCodeJoinPoint);
            int responseCode = connection.getResponseCode();
            AppLogger.logErrorFormat("net", "response status code: " + responseCode, new Object[0]);
            if (responseCode == 200) {
                JoinPoint inputJoinPoint = Factory.makeJP(postInputStreamSite, (Object) null, connection);
                // The body is read completely while the return value is evaluated, before finally
                // disconnects the connection.
                return readResponseString(HertzTrafficAspect.getInstance().aroundGetInputStream(new InputStreamClosure(new Object[]{connection, inputJoinPoint}).linkClosureAndJoinPoint(16)));
            }
            if (responseCode == 400) {
                return readResponseString(connection.getErrorStream());
            }
            // Other statuses fall through to the empty-string return at the end.
            httpFallbackAllowed = true;
            connection.disconnect();
        } catch (SSLHandshakeException e) {
            httpFallbackAllowed = true;
            AppLogger.logWarning("error", "login request SSLHandshakeException error: " + e.getLocalizedMessage());
        } catch (IOException e) {
            // Retry once over https when the https request fails
            if (httpFallbackAllowed && !TextUtils.isEmpty(urlString) && urlString.contains("https://")) {
                // As in httpGet, clearing the flag limits the recursive httpPost with the same URL
                // and map to one extra attempt; this call's own connection is still disconnected
                // by finally after the retry returns.
                httpFallbackAllowed = false;
                LogDataUtil.logEvent(20000055, "return_https_exception", "return");
                String response = httpPost(urlString, map);
                httpFallbackAllowed = true;
                return response;
            }
            httpFallbackAllowed = true;
            AppLogger.logWarning("error", "login request error: " + e.getLocalizedMessage());
        } catch (Exception e) {
            httpFallbackAllowed = true;
            AppLogger.logWarning("error", "login request error: " + e.getLocalizedMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Reached after a status other than 200 or 400, or after any caught exception that was not
        // retried.
        return "";
    }
}
