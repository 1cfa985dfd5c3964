/*
 * Builds the app's request queue from settings gathered in Builder, then rewrites each request URL
 * as the HTTP stack asks for it. The private constructor copies the Builder's fields once and
 * fills in a default RequestConfig and DnsProvider when none was set. init must run before
 * getRequestQueue returns a queue: it makes the DNS handler (only when HTTP DNS is on), the disk
 * cache, and a HurlStack whose URL rewriter calls back into rewriteUrl. The mock flag can still
 * change after init, and rewriteUrl reads it again for every URL.
 */
package unnamed;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Sets up the app's request queue: a disk cache, HttpURLConnection transport, HTTP DNS for plain
 * http hosts when switched on, and the Shark mock server when mock mode is on.
 */
public class VolleyConfig {
    private final Application application;
    private final RequestConfig requestConfig;
    private final String cacheName;
    private final int cacheSize;
    private final boolean httpDnsEnabled;
    private final InitCallback initCallback;
    private final int appId;
    private final int versionCode;
    private final String channel;
    private final DnsProvider dnsProvider;
    private final DnsHandlerFactory dnsHandlerFactory;
    /**
     * Volatile so that a change made through setMockEnabled is seen by rewriteUrl on whatever
     * thread the stack calls it from; it starts with the Builder's value.
     */
    private volatile boolean mockEnabled;
    /**
     * Set only by init and only when httpDnsEnabled; while it is null, rewriteUrl skips the HTTP
     * DNS step entirely.
     */
    private DnsHandler dnsHandler;
    /**
     * Stays null until init runs.
     */
    private RequestQueue requestQueue;

    private VolleyConfig(Builder builder) {
        this.application = builder.application;
        // A Builder that never had setRequestConfig called gets a fresh RequestConfig, so init
        // never passes null here.
        this.requestConfig = builder.requestConfig != null ? builder.requestConfig : new RequestConfig();
        this.cacheName = builder.cacheName;
        this.cacheSize = builder.cacheSize;
        this.httpDnsEnabled = builder.httpDnsEnabled;
        this.initCallback = builder.initCallback;
        this.appId = builder.appId;
        this.versionCode = builder.versionCode;
        this.channel = builder.channel;
        // Same defaulting as requestConfig; this provider is used only when no dnsHandlerFactory
        // was given.
        this.dnsProvider = builder.dnsProvider != null ? builder.dnsProvider : new DnsProvider();
        this.dnsHandlerFactory = builder.dnsHandlerFactory;
        this.mockEnabled = builder.mockEnabled;
    }

    /**
     * Creates and starts the queue; the init callback runs afterwards.
     */
    public void init() {
        if (httpDnsEnabled) {
            // A factory, when one is set, wins over the default handler built from dnsProvider.
            dnsHandler = dnsHandlerFactory != null ? dnsHandlerFactory.getDnsHandler(application) : new DnsHandler(dnsProvider, "default");
        }
        // A null or empty cacheName falls back to the folder name "volley" inside the app's cache
        // directory.
        File cacheDir = new File(application.getCacheDir(), TextUtils.isEmpty(cacheName) ? "volley" : cacheName);
        // The anonymous rewriter only forwards to the outer rewriteUrl, so the mock and DNS rules
        // live in one method and see the current field values.
        requestQueue = new RequestQueue(new DiskBasedCache(cacheDir, cacheSize), new BasicNetwork(new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String url) {
                return VolleyConfig.this.rewriteUrl(url);
            }
        })), requestConfig);
        // The queue is assigned before it starts, so getRequestQueue already returns it when the
        // callback below runs.
        requestQueue.start();
        AppLogger.logInfo("volley", "queue started: app " + appId + ", version " + versionCode + ", channel " + channel);
        if (initCallback != null) {
            initCallback.postInit(application);
        }
    }

    /**
     * Returns null if init has not run yet.
     */
    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * Passes the app's foreground/background state on to the push channel.
     */
    public void setBackground(boolean background) {
        SharkPushManager.getInstance().setBackground(background);
    }

    public void setMockEnabled(boolean mockEnabled) {
        this.mockEnabled = mockEnabled;
    }

    /**
     * Sends the request to the Shark mock server while mock mode is on, or to the host's HTTP DNS
     * address for plain http; otherwise keeps the URL.
     */
    String rewriteUrl(String url) {
        Uri uri = Uri.parse(url);
        SharkManager shark = SharkManager.getInstance();
        // All three must hold: the local flag, Shark's own mock mode and a non-empty mock URL;
        // failing any one falls through to the DNS step.
        if (mockEnabled && shark.isMockMode() && !TextUtils.isEmpty(shark.getMockUrl())) {
            Uri mock = Uri.parse(shark.getMockUrl());
            // Only the scheme and authority come from the mock URL; the path and query of the
            // request are kept.
            return uri.buildUpon().scheme(mock.getScheme()).encodedAuthority(mock.getEncodedAuthority()).build().toString();
        }
        // Plain http only, so an https URL keeps its host name even when HTTP DNS is on.
        if (dnsHandler != null && "http".equals(uri.getScheme())) {
            String address = dnsHandler.resolve(uri.getHost());
            // A host the handler cannot resolve keeps the original URL.
            if (address != null) {
                // Uri reports -1 when the URL names no port, so only the address is used; with
                // port 8080 the authority becomes the address followed by ":8080".
                String authority = uri.getPort() == -1 ? address : address + ":" + uri.getPort();
                return uri.buildUpon().encodedAuthority(authority).build().toString();
            }
        }
        return url;
    }

    /**
     * Fields never set keep Java defaults (null, 0, false), so HTTP DNS and mock mode are off
     * unless switched on.
     */
    public static class Builder {
        private final Application application;
        private RequestConfig requestConfig;
        private String cacheName;
        private int cacheSize;
        private boolean httpDnsEnabled;
        private InitCallback initCallback;
        private int appId;
        private int versionCode;
        private String channel;
        private DnsProvider dnsProvider;
        private boolean mockEnabled;
        private DnsHandlerFactory dnsHandlerFactory;

        public Builder(Application application) {
            this.application = application;
        }

        public Builder setRequestConfig(RequestConfig requestConfig) {
            this.requestConfig = requestConfig;
            return this;
        }

        public Builder setCacheName(String cacheName) {
            this.cacheName = cacheName;
            return this;
        }

        /**
         * Handed to DiskBasedCache as its size limit in bytes; it stays 0 if never set.
         */
        public Builder setCacheSize(int cacheSize) {
            this.cacheSize = cacheSize;
            return this;
        }

        public Builder setHttpDnsEnabled(boolean httpDnsEnabled) {
            this.httpDnsEnabled = httpDnsEnabled;
            return this;
        }

        public Builder setInitCallback(InitCallback initCallback) {
            this.initCallback = initCallback;
            return this;
        }

        public Builder setAppId(int appId) {
            this.appId = appId;
            return this;
        }

        public Builder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setDnsProvider(DnsProvider dnsProvider) {
            this.dnsProvider = dnsProvider;
            return this;
        }

        public Builder setMockEnabled(boolean mockEnabled) {
            this.mockEnabled = mockEnabled;
            return this;
        }

        public Builder setDnsHandlerFactory(DnsHandlerFactory dnsHandlerFactory) {
            this.dnsHandlerFactory = dnsHandlerFactory;
            return this;
        }

        /**
         * Each call makes a new config that copies the fields as they are at that moment.
         */
        public VolleyConfig build() {
            return new VolleyConfig(this);
        }
    }
}
