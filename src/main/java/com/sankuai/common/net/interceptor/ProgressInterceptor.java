/*
 * Acts as both request and response interceptor to report transfer progress to a ProgressListener
 * that is stored in each request's HttpContext. On the request it posts a type 1 event. On the
 * response it wraps the entity in a ProgressHttpEntity using the context's gap and posts a type 2
 * event carrying the content length. Events are posted through a main-looper Handler, so listeners
 * run on the UI thread, and requests without the listener attribute pass through unchanged.
 */
package com.sankuai.common.net.interceptor;

import android.os.Handler;
import android.os.Looper;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

@Singleton
public class ProgressInterceptor implements HttpRequestInterceptor, HttpResponseInterceptor {

    /**
     * These key strings must match the ones NetAsyncTask.getHttpContext writes. If they differ,
     * the lookup returns null and progress is silently disabled.
     */
    public static final String PROGRESS_LISTENER = "progress";

    public static final String PROGRESS_GAP = "gap";

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Inject
    public ProgressInterceptor() {
    }

    @Override
    public void process(HttpRequest request, HttpContext context) throws HttpException, IOException {
        // This reads the listener on the client's thread, but the event is delivered later, once
        // the main looper handles the post.
        final ProgressListener listener = (ProgressListener) context.getAttribute(PROGRESS_LISTENER);
        if (listener != null) {
            final ProgressEvent event = new ProgressEvent();
            event.setType(1);
            // report on the main thread
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.updateProgress(event);
                }
            });
        }
    }

    @Override
    public void process(final HttpResponse response, HttpContext context) throws HttpException, IOException {
        final ProgressListener listener = (ProgressListener) context.getAttribute(PROGRESS_LISTENER);
        Object gap = context.getAttribute(PROGRESS_GAP);
        long gapValue = 50L;
        if (gap instanceof Long) {
            gapValue = (Long) gap;
        }
        // Replacing the entity makes the caller's later getContent read through the wrapper. The
        // total is negative when the server gives no length.
        if (listener != null && response.getEntity() != null) {
            HttpEntity httpEntity = new ProgressHttpEntity(response.getEntity(), listener, gapValue);
            response.setEntity(httpEntity);
            final ProgressEvent event = new ProgressEvent();
            event.setType(2);
            event.setTotal(httpEntity.getContentLength());
            // report on the main thread
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.updateProgress(event);
                }
            });
        }

    }
}
