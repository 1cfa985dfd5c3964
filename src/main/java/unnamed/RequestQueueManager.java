/*
 * Builds one process-wide request queue from a VolleyConfig, lets callers queue and cancel
 * requests by tag, and switches the push channel between foreground and background mode.
 * Initializer.build() must run first, because it sets the shared volleyConfig and requestQueue
 * fields. Before that, getRequestQueue and addRequest throw, and init() would dereference a null
 * config. updateSharkPushStatus stays a no-op until init() sets sharkPushInitialized. Each method
 * first asks PatchProxy whether a replacement is registered on patchRedirect for its id; if so, it
 * dispatches there and skips its own body.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.model.AppInfo;

public class RequestQueueManager {
    public static ChangeQuickRedirect patchRedirect;
    private static boolean sharkPushInitialized = false;
    private static RequestQueue requestQueue;
    private static VolleyConfig volleyConfig;

    public static RequestQueue getRequestQueue() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 9531, new Class[0], RequestQueue.class)) {
            return (RequestQueue) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 9531, new Class[0], RequestQueue.class);
        } else if (requestQueue != null) {
            return requestQueue;
        } else {
            throw new IllegalStateException("RequestQueue not initialized");
        }
    }

    public static void addRequest(ApiRequest<?> request, String tag) {
        if (PatchProxy.isSupport(new Object[]{request, tag}, null, patchRedirect, true, 9533, new Class[]{ApiRequest.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{request, tag}, null, patchRedirect, true, 9533, new Class[]{ApiRequest.class, String.class}, Void.TYPE);
            return;
        }
        // A null tag keeps whatever tag the request already has. Because getRequestQueue throws
        // before build, the request is then never added.
        if (tag != null) {
            request.setTag((Object) tag);
        }
        getRequestQueue().add(request);
    }

    public static void cancelAll(Object tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, null, patchRedirect, true, 9532, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag}, null, patchRedirect, true, 9532, new Class[]{Object.class}, Void.TYPE);
        } else if (requestQueue != null && tag != null) {
            requestQueue.cancelAll(tag);
        }
    }

    public static class Initializer {
        public static ChangeQuickRedirect patchRedirect;
        private Context context;
        private RequestConfig requestConfig;

        public Initializer(Context context) {
            this.context = context;
        }

        public void build() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 9530, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 9530, new Class[0], Void.TYPE);
                return;
            }
            // The builder takes the global AppApplication.instance, while the stored context is
            // only used to read the httpdns_switch preference.
            VolleyConfig.Builder builder = new VolleyConfig.Builder((Application) AppApplication.instance);
            // HttpDNS is on only when the stored value is exactly 1. A missing preference defaults
            // to 0, so it is off. The cache size 10485760 is 10 × 1024 × 1024 bytes.
            builder.setRequestConfig(this.requestConfig).setCacheName("volley").setCacheSize(10485760).setHttpDnsEnabled(TakeoutPrefs.getInt(this.context, "httpdns_switch", 0) == 1).setInitCallback((InitCallback) new InitCallback() {
                public void postInit(Context context) {
                }
            }).setAppId(11).setVersionCode(202887).setChannel(AppInfo.getChannel()).setDnsProvider(new DnsProvider()).setMockEnabled(SharkMockManager.isMockEnabled())
                    .setDnsHandlerFactory(new DnsHandlerFactory() {
                        // A new handler is created for every call, using the context passed in.
                        public DnsHandler getDnsHandler(Context context) {
                            return DnsProvider.createHandler(context, "takeout");
                        }
                    });
            // The config must be built and initialised before its queue is read. Calling build
            // again replaces both shared fields.
            RequestQueueManager.volleyConfig = builder.build();
            RequestQueueManager.volleyConfig.init();
            RequestQueueManager.requestQueue = RequestQueueManager.volleyConfig.getRequestQueue();
        }
    }

    /**
     * background true marks the app as in the background. Calls are ignored until init() has run.
     */
    public static void updateSharkPushStatus(boolean background) {
        // The boolean is carried as a Byte, 1 for true and 0 for false, in the dispatch arguments.
        if (PatchProxy.isSupport(new Object[]{new Byte(background ? (byte) 1 : 0)}, null, patchRedirect, true, 9535, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(background ? (byte) 1 : 0)}, null, patchRedirect, true, 9535, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (sharkPushInitialized) {
            volleyConfig.setBackground(background);
            AppLogger.logErrorFormat("sharkpushTest", "sharkpush status :" + SharkPushManager.getInstance().getStatus(), new Object[0]);
        }
    }

    public static void init() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 9534, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 9534, new Class[0], Void.TYPE);
            return;
        }
        // The mock flag is read again because it may have changed since build applied it.
        volleyConfig.setMockEnabled(SharkMockManager.isMockEnabled());
        // The flag must be set before the status calls below, or updateSharkPushStatus would
        // ignore them.
        sharkPushInitialized = true;
        SharkPushManager.getInstance().start();
        // An app in the foreground passes false, which marks it as not in the background.
        if (AppInfo.isAppOnForeground(AppApplication.instance)) {
            updateSharkPushStatus(false);
        } else {
            updateSharkPushStatus(true);
        }
        if (SharkMockManager.isMockEnabled()) {
            SharkMockManager.initMock();
        }
    }
}
