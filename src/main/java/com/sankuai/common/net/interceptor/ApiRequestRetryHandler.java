package com.sankuai.common.net.interceptor;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;

/**
 * Retries a request up to three times when the connection failed before it was sent, or when an
 * idempotent request found its pooled connection closed by the server.
 */
@Singleton
public class ApiRequestRetryHandler extends DefaultHttpRequestRetryHandler {

    @Inject
    public ApiRequestRetryHandler() {
        super(3, false);
    }
}
