// Stand-in for the candy request-signing SDK's HttpClient interceptor (the maker's security SDK, not
// served): it signs each request it sees with a digest of its method, URI and body, in the "mtgsig"
// header, where the SDK computes an encrypted signature.
package com.meituan.android.common.candy;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.protocol.HttpContext;

/**
 * Reads any enclosed body into a BufferedHttpEntity and sets that entity back on the request, so
 * the body can be read for the digest and still be sent; CommonCandyInterceptor signs through the
 * same sign method.
 */
public class CandyHttpRequestInterceptor implements HttpRequestInterceptor {

    private final Context context;

    public CandyHttpRequestInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public void process(HttpRequest request, HttpContext httpContext) throws HttpException, IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (request instanceof HttpEntityEnclosingRequest && ((HttpEntityEnclosingRequest) request).getEntity() != null) {
            HttpEntity entity = new BufferedHttpEntity(((HttpEntityEnclosingRequest) request).getEntity());
            ((HttpEntityEnclosingRequest) request).setEntity(entity);
            entity.writeTo(body);
        }
        request.setHeader("mtgsig", sign(context.getPackageName(), request.getRequestLine().getMethod(), request.getRequestLine().getUri(), body.toByteArray()));
    }

    static String sign(String packageName, String method, String uri, byte[] body) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update((packageName + "\n" + method + "\n" + uri + "\n").getBytes("UTF-8"));
            digest.update(body);
            return Base64.encodeToString(digest.digest(), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
