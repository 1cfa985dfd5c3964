/*
 * Builds a new Apache HttpClient on each get(): HTTP/1.1 with a UTF-8 content charset, 60-second
 * connect and read timeouts, and its own thread-safe connection pool serving http on port 80 and
 * https on 443. Every client gets the injected retry handler and the logging and gzip
 * interceptors, so injection must finish before get() is called. HTTPS uses the platform
 * SSLCertificateSocketFactory on Froyo and later, and getSSLSocketFactory() on older releases.
 */
package com.sankuai.common.net;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.net.SSLCertificateSocketFactory;
import android.net.SSLSessionCache;
import android.os.Build;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.net.interceptor.ApiRequestRetryHandler;
import com.sankuai.common.net.interceptor.GzipHttpInterceptor;
import com.sankuai.common.net.interceptor.LoggingHttpInterceptor;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultConnectionKeepAliveStrategy;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HttpContext;

import roboguice.util.Ln;

public class HttpClientProvider implements Provider<org.apache.http.impl.client.AbstractHttpClient> {

    /**
     * In milliseconds; used for the connect timeout, the socket read timeout and the HTTPS
     * handshake timeout.
     */
    private static final int TIMEOUT = 60000;
    public static ChangeQuickRedirect changeQuickRedirect;
    @Inject
    protected Application context;
    @Inject
    protected GzipHttpInterceptor gzip;
    @Inject
    protected PackageInfo info;
    @Inject
    protected LoggingHttpInterceptor log;
    @Inject
    protected ApiRequestRetryHandler retry;

    public HttpClientProvider() {
    }

    @Override
    public AbstractHttpClient get() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 0x184d, new Class[0], AbstractHttpClient.class)) {
            return (AbstractHttpClient)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 0x184d, new Class[0], AbstractHttpClient.class);
        } else {
            HttpParams httpparams = new BasicHttpParams();
            // Skips the check that runs before a pooled connection is reused; a connection the
            // server has closed then fails on use and is left to the retry handler.
            HttpConnectionParams.setStaleCheckingEnabled(httpparams, false);
            HttpProtocolParams.setVersion(httpparams, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(httpparams, "UTF-8");
            HttpConnectionParams.setConnectionTimeout(httpparams, TIMEOUT);
            HttpConnectionParams.setSoTimeout(httpparams, TIMEOUT);
            // 0x2000 = 8192 bytes.
            HttpConnectionParams.setSocketBufferSize(httpparams, 0x2000);
            SchemeRegistry schemeregistry = new SchemeRegistry();
            schemeregistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                SSLSessionCache cache;
                // Without a context, no SSL session cache is passed to the factory.
                if(context == null) {
                    cache = null;
                } else {
                    cache = new SSLSessionCache(context);
                }
                schemeregistry.register(new Scheme("https", SSLCertificateSocketFactory.getHttpSocketFactory(TIMEOUT, cache), 443));
            } else {
                SSLSocketFactory sslSocketFactory = getSSLSocketFactory();
                // https is registered only when a factory is returned.
                if(sslSocketFactory != null) {
                    schemeregistry.register(new Scheme("https", sslSocketFactory, 443));
                }
            }
            AbstractHttpClient client = new DefaultHttpClient(new ThreadSafeClientConnManager(httpparams, schemeregistry), httpparams);
            // Delegates to a new DefaultConnectionKeepAliveStrategy on each call, so keep-alive
            // follows that strategy.
            client.setKeepAliveStrategy(new ConnectionKeepAliveStrategy() {
                @Override
                public long getKeepAliveDuration(HttpResponse response, HttpContext httpContext) {
                    return new DefaultConnectionKeepAliveStrategy().getKeepAliveDuration(response, httpContext);
                }
            });
            client.setHttpRequestRetryHandler(retry);
            // Interceptors run in the order they are added: requests pass the logger before the
            // gzip interceptor, and responses pass the gzip interceptor before the logger.
            client.addRequestInterceptor(log);
            client.addRequestInterceptor(gzip);
            client.addResponseInterceptor(gzip);
            client.addResponseInterceptor(log);
            return client;

        }
    }

    /**
     * Apache's default SSL factory with the browser-compatible hostname verifier; used only on
     * releases before Froyo.
     */
    public SSLSocketFactory getSSLSocketFactory() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 0x184c, new Class[0], SSLSocketFactory.class)) {
            return (SSLSocketFactory)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 0x184c, new Class[0], SSLSocketFactory.class);
        } else {
            SSLSocketFactory sslFactory = SSLSocketFactory.getSocketFactory();
            sslFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            return sslFactory;
        }
    }
}
