package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import android.os.Handler;
import android.os.Looper;
import com.sankuai.meituan.takeoutnew.model.AppInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A call of the app's API: the URL is the API host + version + path. The body (or, for GET, the
 * query) carries the common and signed params of {@link RequestParamsBuilder} and the request's
 * own params. The answer text goes through {@link #parseResponse} on a network thread; the
 * listeners are called on the main thread. Every failure reaches the error listener as a
 * {@link RequestError}.
 */
public abstract class ApiRequest<T> extends Request<T> {

    private final Listeners.Listener<T> listener;
    private final Map<String, String> params = new HashMap<>();
    /** Version and path: what the signature covers. */
    private final String signedPath;
    private String getUrl;

    public ApiRequest(int method, String apiVersion, String path, Listeners.Listener<T> listener, Listeners.ErrorListener errorListener) {
        super(method, ApiEnvConfig.getInstance().getApiHost() + apiVersion + path, errorListener);
        this.listener = listener;
        this.signedPath = apiVersion + path;
        setShouldCache(false);
    }

    /**
     * Turns the answer text into the result handed to the listener.
     */
    public abstract T parseResponse(String response) throws Exception;

    /**
     * Adds one of the request's own params.
     */
    public ApiRequest<T> addParam(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    /**
     * The request's own params with the common and signed params, and the trace tag where the
     * path matches the trace rules.
     */
    public Map<String, String> getRequestParams() {
        Map<String, String> all = RequestParamsBuilder.getCommonParams();
        all.putAll(RequestParamsBuilder.getSignedParams(signedPath));
        TraceTagStatistics.getInstance().appendParams(super.getUrl(), all);
        all.putAll(getParams());
        return all;
    }

    @Override
    public String getUrl() {
        if (getMethod() != Method.GET) {
            return super.getUrl();
        }
        if (getUrl == null) {
            getUrl = super.getUrl() + "?" + encode(getRequestParams());
        }
        return getUrl;
    }

    @Override
    public Map<String, String> getHeaders() throws RequestException {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "takeoutnew/" + AppInfo.sAppVersion + " (" + AppInfo.sDType + "; " + AppInfo.sDVersion + ")");
        return headers;
    }

    public byte[] getRequestBody() throws RequestException {
        if (getMethod() == Method.GET) {
            return null;
        }
        try {
            return encode(getRequestParams()).getBytes(getParamsEncoding());
        } catch (UnsupportedEncodingException e) {
            throw new RequestException("Unsupported encoding: " + getParamsEncoding(), e);
        }
    }

    public String getRequestContentType() {
        return getBodyContentType();
    }

    @Override
    public byte[] getBody() throws RequestException {
        return getRequestBody();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            notifyNotAcceptable(text);
            return Response.success(parseResponse(text), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new RequestError(e));
        }
    }

    /**
     * An answer with code 406 asks for the anti-crawler check: its msg, the check page's URL, goes
     * to the screens' warning on the main thread (BaseActivity.onWarning opens the page).
     */
    private static void notifyNotAcceptable(String text) {
        try {
            final JSONObject answer = new JSONObject(text);
            if (RetryStateManager.isNotAcceptable(answer.optInt("code"))) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ErrorNotifier.getInstance().notifyWarning(answer.optInt("code"), answer.optString("msg"));
                    }
                });
            }
        } catch (JSONException e) {
            // not an answer in the API's code/msg/data form
        }
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError error) {
        return error instanceof RequestError ? error : new RequestError(error);
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    private String encode(Map<String, String> values) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), getParamsEncoding())).append('=')
                        .append(URLEncoder.encode(entry.getValue(), getParamsEncoding()));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
