/*
 * Adds Accept-Encoding: gzip to requests that have no such header. On the response side, it wraps
 * a gzip-encoded body so readers get plain bytes. The one class is registered as both a request
 * and a response interceptor.
 */
package com.sankuai.common.net.interceptor;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.client.entity.GzipDecompressingEntity;
import org.apache.http.protocol.HttpContext;

/**
 * Asks for gzip bodies and unpacks the ones that come gzipped.
 */
@Singleton
public class GzipHttpInterceptor implements HttpRequestInterceptor, HttpResponseInterceptor {

    @Inject
    public GzipHttpInterceptor() {
    }

    @Override
    public void process(HttpRequest request, HttpContext context) throws HttpException, IOException {
        // A value the caller already set, such as identity, is left alone.
        if (!request.containsHeader("Accept-Encoding")) {
            request.addHeader("Accept-Encoding", "gzip");
        }
    }

    @Override
    public void process(HttpResponse response, HttpContext context) throws HttpException, IOException {
        // Bodiless responses such as 204 have a null entity. A body without a Content-Encoding
        // header passes through untouched.
        Header encoding = response.getEntity() == null ? null : response.getEntity().getContentEncoding();
        if (encoding != null && "gzip".equalsIgnoreCase(encoding.getValue())) {
            response.setEntity(new GzipDecompressingEntity(response.getEntity()));
        }
    }
}
