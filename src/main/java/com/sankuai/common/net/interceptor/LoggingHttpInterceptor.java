/*
 * Writes each request line and each response status line to the debug log through Ln; headers and
 * bodies are not logged. It holds no state, so one singleton serves every request.
 */
package com.sankuai.common.net.interceptor;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

import roboguice.util.Ln;

/**
 * Logs each request line and each response status (debug log).
 */
@Singleton
public class LoggingHttpInterceptor implements HttpRequestInterceptor, HttpResponseInterceptor {

    @Inject
    public LoggingHttpInterceptor() {
    }

    @Override
    public void process(HttpRequest request, HttpContext context) {
        Ln.d("request: %s", request.getRequestLine());
    }

    @Override
    public void process(HttpResponse response, HttpContext context) {
        Ln.d("response: %s", response.getStatusLine());
    }
}
