/*
 * Runs one HTTP request on a background thread and turns the response body into a value of type T.
 * A subclass builds the request in getRequest; call executes it on the shared injected client,
 * passes the body stream to the convertor, then closes the stream and consumes the entity unless
 * the request was aborted. DNS, refused-connection and timeout failures are rethrown as the
 * package's own connect and timeout exceptions. Lifecycle callbacks go to the optional listener,
 * and cancel aborts the live request so a blocked read can end.
 */
package com.sankuai.common.net;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.inject.Inject;
import com.sankuai.common.net.exception.MTConnectException;
import com.sankuai.common.net.exception.MTTimeoutException;
import com.sankuai.common.net.interceptor.ProgressInterceptor;
import com.sankuai.common.net.interceptor.ProgressEvent;
import com.sankuai.common.net.interceptor.ProgressListener;
import com.sankuai.common.utils.ApnSetUtils;
import com.sankuai.common.utils.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

import roboguice.util.Ln;
import roboguice.util.SafeAsyncTask;

public abstract class NetAsyncTask<T> extends SafeAsyncTask<T> {

    /** 基地址 server root */
    public static String BASE_URL = "";

    @Inject
    protected static HttpClient sClient;

    @Inject
    protected static Application sApplication;

    protected HttpUriRequest mRequest;
    protected String mUrl;
    protected String[] mParams;

    protected TaskListener<T> mListener;
    protected Convertor<T> mConvertor;
    private ProgressListener mProgressListener;

    /**
     * Applies APN settings to the injected client on every construction, so static injection of
     * sClient and sApplication must be done before any task is created.
     */
    public NetAsyncTask() {
        super();
        ApnSetUtils.setAPN(sApplication, sClient);
    }

    public NetAsyncTask(String url) {
        this();
        setUrl(url);
    }

    public NetAsyncTask(String url, String[] aParams) {
        this();
        setUrl(url);
        setParams(aParams);
    }

    @Override
    public T call() throws Exception {
        HttpResponse response = getResponse();
        InputStream inputStream = null;
        try {
            inputStream = getInputStream(response);
            // mConvertor must have been set through setConvertor before the task runs.
            return mConvertor.convert(inputStream);
        } finally {
            IOUtils.close(inputStream);
            // Consuming the entity releases the connection for reuse, but only when the request
            // was not aborted by cancel.
            if (mRequest != null && !mRequest.isAborted()) {
                response.getEntity().consumeContent();
            }
        }
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (mayInterruptIfRunning && mRequest != null) {
            mRequest.abort();
        }
        // With no future yet the task never started, so it reports success.
        return future == null || future.cancel(mayInterruptIfRunning);
    }

    public abstract HttpUriRequest getRequest() throws Exception;

    public HttpContext getHttpContext() {
        HttpContext httpContext = new BasicHttpContext();
        if (mProgressListener != null) {
            httpContext.setAttribute(ProgressInterceptor.PROGRESS_LISTENER, mProgressListener);
            httpContext.setAttribute(ProgressInterceptor.PROGRESS_GAP, 50L);
        }
        return httpContext;
    }

    public HttpResponse getResponse() throws Exception {
        // Kept in mRequest so cancel can abort it while execute is still blocked.
        mRequest = getRequest();
        Ln.d("----------" + mUrl);

        // Copied into a final local because the Runnable runs later on the main thread and must
        // see this listener even if the field changes.
        if (mProgressListener != null) {
            // This first empty event is posted to the main thread, as the interceptor's later ones are.
            final ProgressListener listener = mProgressListener;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.updateProgress(new ProgressEvent());
                }
            });
        }

        // An unknown host or refused connection becomes MTConnectException, while connect and read
        // timeouts become MTTimeoutException; any other exception passes through unchanged.
        try {
            return sClient.execute(mRequest, getHttpContext());
        } catch (UnknownHostException e) {
            //无法联网
            throw new MTConnectException(e.getMessage());
        } catch (HttpHostConnectException e) {
            //主机连接不上
            throw new MTConnectException(e.getMessage());
        } catch (ConnectTimeoutException e) {
            //联网超时
            throw new MTTimeoutException(e.getMessage());
        } catch (SocketTimeoutException e) {
            //数据传送超时　
            throw new MTTimeoutException(e.getMessage());
        }
    }

    /**
     * Subclasses may override this to wrap or replace the body stream before conversion; call
     * still closes whatever it returns.
     */
    public InputStream getInputStream(HttpResponse response) throws IllegalStateException, IOException {
        return response.getEntity().getContent();
    }

    protected Runnable newTask() {
        // roboguice 3 runs the steps (pre-execute, call, success or exception, finally) itself.
        return super.newTask();
    }

    public void onException(Exception e) {
        if (mListener != null) {
            mListener.onException(e);
        }
    }

    public void onFinally() {
        if (mListener != null) {
            mListener.onFinally();
        }
    }

    @Override
    public void onInterrupted(Exception e) {
        // When a listener is set, the superclass handling is skipped entirely; onSuccess follows
        // the same rule.
        if (mListener != null) {
            mListener.onInterrupted(e);
        } else {
            super.onInterrupted(e);
        }
    }

    public void onPreExecute() {
        if (mListener != null) {
            mListener.onPreExcute();
        }
    }

    @Override
    public void onSuccess(T t) throws Exception {
        if (mListener != null) {
            mListener.onSuccess(t);
        } else {
            super.onSuccess(t);
        }
    }

    /**
     * Each setter returns this, so calls can be chained before execute.
     */
    public NetAsyncTask<T> setConvertor(Convertor<T> convertor) {
        mConvertor = convertor;
        return this;
    }

    public NetAsyncTask<T> setListener(TaskListener<T> listener) {
        mListener = listener;
        return this;
    }

    public NetAsyncTask<T> setParams(String[] params) {
        mParams = params;
        return this;
    }

    public NetAsyncTask<T> setProgressListener(ProgressListener listener) {
        mProgressListener = listener;
        return this;
    }

    /**
     * An empty or null url becomes BASE_URL, and a url starting with a slash is joined onto it;
     * with BASE_URL "B", "/deal" becomes "B/deal", while a full url is kept as given.
     */
    public NetAsyncTask<T> setUrl(String url) {
        mUrl = url;
        String baseUrl = BASE_URL;
        if (TextUtils.isEmpty(mUrl)) {
            mUrl = baseUrl;
        } else if (mUrl.startsWith("/")) {
            mUrl = baseUrl + mUrl;
        }
        return this;
    }
}
