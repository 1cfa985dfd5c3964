/*
 * Connects a WebView page to native handlers. It prepares the WebView, turns JSON requests from
 * the page into bridge objects built by a factory, and sends JSON replies back by loading a
 * javascript: URL on the main thread. The activity, WebView and listener are held only through
 * weak references, so callers must keep them alive themselves. setWebView must run before any
 * script is sent, because it creates the main-looper handler that evaluateJs and executeScript
 * post to, and it also applies settings and fires the webviewInit request. Native service objects
 * are collected with the nested Builder, copied into a lazily created ServiceConfig, read back by
 * the getters and cleared by releaseAll.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * Implements WebBridgeHost, whose getActivity, getWebView and executeScript are the host side that
 * bridges reach after dispatchRequest passes this instance to them through setJsBridge.
 */
public class WebViewJsBridge implements WebBridgeHost {
    // Robust hot-patch entry point
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Weak so that the bridge does not keep the activity alive. getActivity returns null before
     * any non-null setActivity call and again once the activity has been collected.
     */
    private WeakReference<Activity> activityRef;
    private WeakReference<WebView> webViewRef;
    /**
     * Weak as well: a listener that is handed only to setCallback and held nowhere else can be
     * collected, after which getCallback returns null.
     */
    private WeakReference<BridgeListener> callbackRef;
    /**
     * Created on the first non-null setWebView call and reused after that. It is null until then,
     * and evaluateJs posts to it without a check.
     */
    private JsMessageHandler messageHandler;

    /**
     * Turns the raw JSON text from the page into a ResponseBean, which handlerFactory uses to pick
     * a bridge.
     */
    private InfoProvider requestParser;
    private HandlerFactory handlerFactory;
    private ServiceConfig serviceConfig;
    /**
     * Added as a listener to each bridge that dispatchRequest runs. It was constructed with this
     * instance as its host.
     */
    private JsBridge.CommandListener handlerListener;

    /**
     * Sets up the three collaborators that every request needs. No WebView is attached yet, so
     * scripts can only be sent after setWebView.
     */
    public WebViewJsBridge() {
        requestParser = new JsonMessageParser();
        handlerFactory = ServiceRegistry.createAdapter();
        // The dispatcher receives this while the constructor is still running, before any WebView,
        // activity or services are set.
        handlerListener = new JsApiDispatcher(this);
    }

    /**
     * Runs the default constructor first, then copies the Builder's service slots field by field
     * into ServiceConfig, which getServiceConfig creates on first use. The Builder's references
     * are copied, so changing the Builder later does not affect this instance.
     */
    WebViewJsBridge(Builder builder) {
        this();
        getServiceConfig().videoProvider = builder.videoProvider;
        getServiceConfig().screenProvider = builder.screenProvider;
        getServiceConfig().network = builder.network;
        getServiceConfig().downloader = builder.downloader;
        getServiceConfig().fileChooser = builder.fileChooser;
        getServiceConfig().geolocation = builder.geolocation;
        getServiceConfig().permissions = builder.permissions;
        getServiceConfig().userAgentFilter = builder.userAgentFilter;
        getServiceConfig().authProvider = builder.authProvider;
        getServiceConfig().webClientProvider = builder.webClientProvider;
        getServiceConfig().webClient = builder.webClient;
        getServiceConfig().chromeClient = builder.chromeClient;
        getServiceConfig().cookies = builder.cookies;
        getServiceConfig().history = builder.history;
        getServiceConfig().storage = builder.storage;
        getServiceConfig().dialogs = builder.dialogs;
        getServiceConfig().screen = builder.screen;
        getServiceConfig().scriptEventSink = builder.scriptEventSink;
    }


    @Override
    public Activity getActivity() {
        // When a patch is installed, PatchProxy.isSupport reports it, the call goes through
        // accessDispatch and this body is skipped. The same guard opens most methods below.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 21925, new Class[0], Activity.class)) {
            return (Activity) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 21925,
                    new Class[0], Activity.class);
        }
        // Null before any non-null setActivity call. Otherwise it returns whatever the weak
        // reference still holds, which may also be null.
        if (activityRef == null) return null;
        return activityRef.get();
    }

    public void setActivity(Activity targetActivity) {
        if (PatchProxy.isSupport(new Object[]{targetActivity}, this, quickRedirect, false, 21924,
                new Class[]{Activity.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{targetActivity}, this, quickRedirect, false, 21924,
                    new Class[]{Activity.class}, void.class);
            return;
        }
        // A null argument is ignored, so an earlier activity cannot be cleared through this
        // setter.
        if (targetActivity != null) {
            activityRef = new WeakReference<Activity>(targetActivity);
        }
    }

    public void setWebView(WebView webView) {
        if (PatchProxy.isSupport(new Object[]{webView}, this, quickRedirect, false, 21927,
                new Class[]{WebView.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{webView}, this, quickRedirect, false, 21927,
                    new Class[]{WebView.class}, void.class);
            return;
        }
        // A null WebView is ignored entirely: no reference is stored, no handler is created and no
        // initialisation runs.
        if (webView != null) {
            webViewRef = new WeakReference<WebView>(webView);
            // The handler is bound to the main looper of the first WebView's context and kept for
            // any later WebView.
            if (messageHandler == null) {
                messageHandler = new JsMessageHandler(webView.getContext().getMainLooper(), this);
            }
            // Runs on every non-null call, so settings, the user-agent check and the webviewInit
            // request are applied again each time a WebView is set.
            initWebView();
        }
    }

    public void setCallback(BridgeListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, quickRedirect, false, 21923,
                new Class[]{BridgeListener.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, quickRedirect, false, 21923,
                    new Class[]{BridgeListener.class}, void.class);
            return;
        }
        // A null listener is ignored, so an earlier listener cannot be cleared this way.
        if (listener != null) {
            callbackRef = new WeakReference<BridgeListener>(listener);
        }
    }


    @Override
    public void executeScript(String jsonString) {
        if (PatchProxy.isSupport(new Object[]{jsonString}, this, quickRedirect, false, 21929,
                new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{jsonString}, this, quickRedirect, false, 21929,
                    new Class[]{String.class}, void.class);
            return;
        }
        // Null or empty text sends nothing. For example, {"status":0} becomes
        // javascript:MTNB._handleMessageFromApp({"status":0}); so the text is inserted raw and
        // must already be a valid script expression.
        if (!TextUtils.isEmpty(jsonString)) {
            evaluateJs(String.format("javascript:MTNB._handleMessageFromApp(%s);", jsonString));
        }
    }

    @Override
    public WebView getWebView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 21926, new Class[0], WebView.class)) {
            return (WebView) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 21926,
                    new Class[0], WebView.class);
        }
        // Null before any non-null setWebView call, or once the WebView has been collected.
        // Callers such as initWebView and handleMessage check for this.
        if (webViewRef == null) return null;
        return webViewRef.get();
    }

    /**
     * Handles one request from the page and returns the bridge's reply text unchanged. It returns
     * null when parsing gives nothing, when there is no factory, or when the factory has no bridge
     * for the request.
     */
    public String dispatchRequest(String json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, quickRedirect, false, 21928,
                new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{json}, this, quickRedirect, false, 21928,
                    new Class[]{String.class}, String.class);
        }
        // A null result from the parser ends the request with null before the factory is
        // consulted.
        ResponseBean requestInfo = requestParser.provideInfo(json);
        if (requestInfo != null && handlerFactory != null) {
            final JsBridge bridge = handlerFactory.createBridge(requestInfo);
            if (bridge != null) {
                // The bridge is given the dispatcher and this host and then initialised, all
                // before execute runs the same parsed request.
                bridge.addListener(handlerListener);
                bridge.setJsBridge(this);
                bridge.init();
                return bridge.execute(requestInfo);
            }
        }
        return null;
    }

    public BridgeListener getCallback() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 21922,
                new Class[0], BridgeListener.class)) {
            return (BridgeListener) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 21922,
                    new Class[0], BridgeListener.class);
        }
        if (callbackRef == null) return null;
        return callbackRef.get();
    }

    /**
     * Prepares the WebView for the page. It enables script, database, DOM storage and geolocation,
     * tags the user agent, and then sends the webviewInit request through dispatchRequest as if
     * the page had asked for it.
     */
    private void initWebView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 21931, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 21931, new Class[0], void.class);
            return;
        }
        // Does nothing if the weak reference has already been cleared, so a collected WebView gets
        // no settings and no init request.
        if (getWebView() != null) {
            WebView webView = getWebView();
            WebSettings settings = webView.getSettings();
            if (settings != null) {
                settings.setJavaScriptEnabled(true);
                settings.setDatabaseEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setGeolocationEnabled(true);
            }
            String currentAgent = webView.getSettings().getUserAgentString();
            // Example: on Android release 13 with an app agent of com.example.app/2.1.0, the
            // suffix is " MTNB/1.1.0 KNB/1.1.0 Android/13 com.example.app/2.1.0". When
            // buildAppAgent returns an empty string, the suffix ends with a space.
            String appAgent = " MTNB/1.1.0 KNB/1.1.0 Android/" + android.os.Build.VERSION.RELEASE
                    + " " + buildAppAgent(webView.getContext().getApplicationContext());
            // The contains check stops the suffix from being appended a second time when
            // setWebView runs again on the same WebView.
            if (TextUtils.isEmpty(currentAgent) || !currentAgent.contains(appAgent)) {
                currentAgent += appAgent;
                webView.getSettings().setUserAgentString(currentAgent);
            }
            // A fixed request naming business basic, module core and method webviewInit. Its reply
            // is not used.
            dispatchRequest("{\"businessName\":\"basic\", \"moduleName\":\"core\", \"methodName\":\"webviewInit\"}");
        }
    }

    /**
     * Queues a script or javascript: URL for WebView.loadUrl on the handler's looper, so callers
     * on any thread can use it. It throws NullPointerException if setWebView has not yet received
     * a WebView, because messageHandler is still null.
     */
    public void evaluateJs(String js) {
        if (PatchProxy.isSupport(new Object[]{js}, this, quickRedirect, false, 21930,
                new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{js}, this, quickRedirect, false, 21930,
                    new Class[]{String.class}, void.class);
            return;
        }
        // loadUrl has to run on the WebView's main looper
        Message msg = new Message();
        // The text travels under the key data, which handleMessage reads back. Both sides must
        // keep the same key.
        Bundle bundle = new Bundle();
        bundle.putString("data", js);
        msg.setData(bundle);
        messageHandler.sendMessage(msg);
    }

    // Builds the "AppName/x.y.z" part of the user agent from the package name and version name
    private static String buildAppAgent(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, 21932,
                new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, 21932,
                    new Class[]{Context.class}, String.class);
        }
        // A null context yields an empty agent, which still leaves the trailing space in the
        // suffix built by initWebView.
        if (context == null) {
            return "";
        }
        String appAgent = "";

        String mPackageName = context.getPackageName();

        if (!TextUtils.isEmpty(mPackageName)) {
            String settingUA = "";
            // A fixed table maps certain package names, compared in lower case, to short labels.
            // Any other package is used under its own name, in its original case.
            switch (mPackageName.toLowerCase()) {
                case "com.sankuai.meituan.takeoutnew":
                    settingUA = "MeituanTakeout";
                    break;
                case "com.sankuai.hotel":
                    settingUA = "MeituanHotel";
                    break;
                case "com.sankuai.travel":
                    settingUA = "MeituanTravel";
                    break;
                case "com.sankuai.movie":
                    settingUA = "Maoyan";
                    break;
                case "com.sankuai.meituan":
                    settingUA = "MeituanGroup";
                    break;
                case "com.sankuai.daxiang":
                    settingUA = "Daxiang";
                    break;
                default:
                    settingUA = mPackageName;
                    break;
            }

            String mVersionCode = "";
            PackageManager pm = context.getPackageManager();
            // A missing package or any other failure leaves the version empty, and then no app
            // agent is produced at all, even though a label was chosen.
            try {
                mVersionCode = pm.getPackageInfo(mPackageName, 0).versionName;
            } catch (Exception e) {
                mVersionCode = "";
            }
            if (!TextUtils.isEmpty(mVersionCode)) {
                // Pads short versions to three parts: 7 becomes 7.0.0 and 7.2 becomes 7.2.0.
                // Versions such as 7.2.1 or 7.2-beta match neither pattern and are kept as they
                // are.
                if (mVersionCode.matches("[0-9]+")) {
                    mVersionCode = mVersionCode + ".0.0";
                } else if (mVersionCode.matches("[0-9]+\\.[0-9]*")) {
                    mVersionCode = mVersionCode + ".0";
                }
                // Example: a package outside the table, com.example.app, with version name 4 gives
                // com.example.app/4.0.0.
                appAgent = new StringBuffer().append(settingUA).append("/").append(mVersionCode).toString();
            }
        }
        return appAgent;
    }

    /**
     * Returns the factory created in the constructor, without the patch guard. This class never
     * reassigns it.
     */
    public HandlerFactory getHandlerFactory() {
        return handlerFactory;
    }

    ServiceConfig getServiceConfig() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 21933,
                new Class[0], ServiceConfig.class)) {
            return (ServiceConfig) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 21933,
                    new Class[0], ServiceConfig.class);
        }
        // Created on first use, so the constructor, the getters and releaseAll always find a
        // config to read or write.
        if (serviceConfig == null) {
            serviceConfig = new ServiceConfig();
        }
        return serviceConfig;
    }

    /**
     * Static, and holding its owner only weakly, so queued messages do not keep the bridge alive.
     * Messages that arrive after the owner has been collected are dropped.
     */
    public static class JsMessageHandler extends Handler {
        public static ChangeQuickRedirect quickRedirect;
        WeakReference<WebViewJsBridge> ownerRef;

        public JsMessageHandler(Looper looper, WebViewJsBridge bridge) {
            super(looper);
            ownerRef = new WeakReference<WebViewJsBridge>(bridge);
        }


        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, quickRedirect, false, 21795,
                    new Class[]{Message.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, quickRedirect, false, 21795,
                        new Class[]{Message.class}, void.class);
                return;
            }
            super.handleMessage(msg);
            try {
                // Each check returns quietly and the message is dropped if the owner is collected,
                // the text is empty or the WebView is gone.
                WebViewJsBridge instance = ownerRef.get();
                if (instance == null) {
                    return;
                }
                String data = msg.getData().getString("data");
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                WebView webView = instance.getWebView();
                if (webView == null) {
                    return;
                }
                // Any exception raised here or in the checks above is caught and discarded, so a
                // failed load produces no error for the caller.
                webView.loadUrl(data);
            } catch (Exception exp) {
            }
        }
    }

    /**
     * Non-static inner class with one slot per native service. The slots are filled from the
     * Builder in the constructor, read by the getters and set to null by releaseAll.
     */
    public class ServiceConfig {
        ClipboardHandler webClientProvider;
        TitleBarConfig.TitleBarActionListener webClient;
        ChromeClientHandler chromeClient;
        NetworkHandler downloader;
        StorageHandler fileChooser;
        ScreenHandler geolocation;
        PageUrlProvider permissions;
        MessageListener cookies;
        DeviceInfoHandler history;
        EventListener storage;
        PageEventListener userAgentFilter;
        SearchBarConfig.SearchListener dialogs;
        ChooseImageHandler2.ChooseImageListener screen;
        UploadImageHandler.UploadListener network;
        DownloadImageHandler2.DownloadListener2 videoProvider;
        PreviewImageHandler2.PreviewImageListener screenProvider;
        JsBridgeHandler authProvider;
        ScriptEventSink scriptEventSink;

        ServiceConfig() {}
    }

    /**
     * Collects service objects before construction. Each setter stores into one slot and returns
     * this for chaining. Several setters store into a slot whose name differs from the setter's
     * own, so the getter that returns a value is found through the slot name, not the setter name.
     */
    public static class Builder {
        public static ChangeQuickRedirect quickRedirect;
        ImageHandler settingsProvider;
        ScriptEventSink scriptEventSink;
        ClipboardHandler webClientProvider;
        TitleBarConfig.TitleBarActionListener webClient;
        ChromeClientHandler chromeClient;
        NetworkHandler downloader;
        StorageHandler fileChooser;
        ScreenHandler geolocation;
        PageUrlProvider permissions;
        MessageListener cookies;
        DeviceInfoHandler history;
        EventListener storage;
        PageEventListener userAgentFilter;
        SearchBarConfig.SearchListener dialogs;
        ChooseImageHandler2.ChooseImageListener screen;
        UploadImageHandler.UploadListener network;
        DownloadImageHandler2.DownloadListener2 videoProvider;
        PreviewImageHandler2.PreviewImageListener screenProvider;
        JsBridgeHandler authProvider;

        public Builder setChromeClient(ChromeClientHandler chromeClient) {
            this.chromeClient = chromeClient;
            return this;
        }

        /**
         * Stores into the webClient slot, which getWebClient returns.
         */
        public Builder setDownloader(TitleBarConfig.TitleBarActionListener downloader) {
            this.webClient = downloader;
            return this;
        }

        /**
         * Stores into the permissions slot, which getPermissions returns.
         */
        public Builder setFileChooser(PageUrlProvider fileChooser) {
            this.permissions = fileChooser;
            return this;
        }

        public Builder setSettingsProvider(ImageHandler settingsProvider) {
            this.settingsProvider = settingsProvider;
            return this;
        }

        public Builder setWebClientProvider(ClipboardHandler webClientProvider) {
            this.webClientProvider = webClientProvider;
            return this;
        }

        /**
         * Stores into the network slot, which getNetwork returns.
         */
        public Builder setLocationProvider(UploadImageHandler.UploadListener locationProvider) {
            this.network = locationProvider;
            return this;
        }

        /**
         * Stores into the fileChooser slot, which getFileChooser returns.
         */
        public Builder setChromeClientDelegate(StorageHandler fileChooser) {
            this.fileChooser = fileChooser;
            return this;
        }

        /**
         * Stores into the geolocation slot, which getGeolocation returns.
         */
        public Builder setCookies(ScreenHandler cookies) {
            this.geolocation = cookies;
            return this;
        }

        /**
         * Stores into the videoProvider slot, which getLocation returns.
         */
        public Builder setVideoProvider(DownloadImageHandler2.DownloadListener2 videoProvider) {
            this.videoProvider = videoProvider;
            return this;
        }

        public Builder setUserAgentFilter(PageEventListener userAgentFilter) {
            this.userAgentFilter = userAgentFilter;
            return this;
        }

        /**
         * The screenProvider slot is read back through getVideo.
         */
        public Builder setScreenProvider(PreviewImageHandler2.PreviewImageListener screenProvider) {
            this.screenProvider = screenProvider;
            return this;
        }

        /**
         * Stores into the screen slot, which getScreen returns.
         */
        public Builder setNetwork(ChooseImageHandler2.ChooseImageListener network) {
            this.screen = network;
            return this;
        }

        /**
         * Stores into the authProvider slot, which getAuth returns.
         */
        public Builder setAuthProvider(JsBridgeHandler authProvider) {
            this.authProvider = authProvider;
            return this;
        }

        /**
         * Stores into the cookies slot, which getCookies returns.
         */
        public Builder setGeolocation(MessageListener geolocation) {
            this.cookies = geolocation;
            return this;
        }

        /**
         * Stores into the history slot, which getHistory returns.
         */
        public Builder setPermissions(DeviceInfoHandler permissions) {
            this.history = permissions;
            return this;
        }

        public Builder setStorage(EventListener storage) {
            this.storage = storage;
            return this;
        }

        public Builder setDialogs(SearchBarConfig.SearchListener dialogs) {
            this.dialogs = dialogs;
            return this;
        }

        /** The page's screen (title, window, dialogs, background ...) when it is not the activity. */
        public Builder setScriptEventSink(ScriptEventSink scriptEventSink) {
            this.scriptEventSink = scriptEventSink;
            return this;
        }

        /**
         * Stores into the downloader slot, which getDownloader returns.
         */
        public Builder setWebClient(NetworkHandler webClient) {
            this.downloader = webClient;
            return this;
        }

        /**
         * Each call creates a new bridge from the current slot values. The Builder can be changed
         * and built again, and those changes do not reach bridges already built.
         */
        public WebViewJsBridge build() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 21910,
                    new Class[0], WebViewJsBridge.class)) {
                return (WebViewJsBridge) PatchProxy.accessDispatch(new Object[0], this, quickRedirect,
                        false, 21910, new Class[0], WebViewJsBridge.class);
            }
            return new WebViewJsBridge(this);
        }
    }

    /**
     * Reads the slot directly, without the patch guard. It returns null if no sink was given or
     * after releaseAll.
     */
    public ScriptEventSink getScriptEventSink() {
        return getServiceConfig().scriptEventSink;
    }

    public TitleBarConfig.TitleBarActionListener getWebClient() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 21935,
                new Class[0], TitleBarConfig.TitleBarActionListener.class)) {
            return (TitleBarConfig.TitleBarActionListener) PatchProxy.accessDispatch(new Object[0], this,
                    quickRedirect, false, 21935, new Class[0], TitleBarConfig.TitleBarActionListener.class);
        }
        // The null check does not change the result: the slot is returned either way, and it is
        // null when unset or released. The same holds for the getters below.
        if (getServiceConfig().webClient != null) {
            return getServiceConfig().webClient;
        }
        return null;
    }

    public ChromeClientHandler getChromeClient() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 21936,
                new Class[0], ChromeClientHandler.class)) {
            return (ChromeClientHandler) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    21936, new Class[0], ChromeClientHandler.class);
        }
        if (getServiceConfig().chromeClient != null) {
            return getServiceConfig().chromeClient;
        }
        return null;
    }

    public NetworkHandler getDownloader() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 21937,
                new Class[0], NetworkHandler.class)) {
            return (NetworkHandler) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    21937, new Class[0], NetworkHandler.class);
        }
        if (getServiceConfig().downloader != null) {
            return getServiceConfig().downloader;
        }
        return null;
    }

    public StorageHandler getFileChooser() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 21938,
                new Class[0], StorageHandler.class)) {
            return (StorageHandler) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    21938, new Class[0], StorageHandler.class);
        }
        if (getServiceConfig().fileChooser != null) {
            return getServiceConfig().fileChooser;
        }
        return null;
    }

    public ScreenHandler getGeolocation() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 21939,
                new Class[0], ScreenHandler.class)) {
            return (ScreenHandler) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    21939, new Class[0], ScreenHandler.class);
        }
        if (getServiceConfig().geolocation != null) {
            return getServiceConfig().geolocation;
        }
        return null;
    }

    public PageUrlProvider getPermissions() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 21940,
                new Class[0], PageUrlProvider.class)) {
            return (PageUrlProvider) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    21940, new Class[0], PageUrlProvider.class);
        }
        if (getServiceConfig().permissions != null) {
            return getServiceConfig().permissions;
        }
        return null;
    }

    public MessageListener getCookies() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 21941,
                new Class[0], MessageListener.class)) {
            return (MessageListener) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    21941, new Class[0], MessageListener.class);
        }
        if (getServiceConfig().cookies != null) {
            return getServiceConfig().cookies;
        }
        return null;
    }

    public DeviceInfoHandler getHistory() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 21942,
                new Class[0], DeviceInfoHandler.class)) {
            return (DeviceInfoHandler) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    21942, new Class[0], DeviceInfoHandler.class);
        }
        if (getServiceConfig().history != null) {
            return getServiceConfig().history;
        }
        return null;
    }

    public EventListener getStorage() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 21943,
                new Class[0], EventListener.class)) {
            return (EventListener) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    21943, new Class[0], EventListener.class);
        }
        if (getServiceConfig().storage != null) {
            return getServiceConfig().storage;
        }
        return null;
    }

    public SearchBarConfig.SearchListener getDialogs() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 21945,
                new Class[0], SearchBarConfig.SearchListener.class)) {
            return (SearchBarConfig.SearchListener) PatchProxy.accessDispatch(new Object[0], this, quickRedirect,
                    false, 21945, new Class[0], SearchBarConfig.SearchListener.class);
        }
        if (getServiceConfig().dialogs != null) {
            return getServiceConfig().dialogs;
        }
        return null;
    }

    public UploadImageHandler.UploadListener getNetwork() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 21946,
                new Class[0], UploadImageHandler.UploadListener.class)) {
            return (UploadImageHandler.UploadListener) PatchProxy.accessDispatch(new Object[0], this, quickRedirect,
                    false, 21946, new Class[0], UploadImageHandler.UploadListener.class);
        }
        if (getServiceConfig().network != null) {
            return getServiceConfig().network;
        }
        return null;
    }

    /**
     * Returns the videoProvider slot, which is filled by setVideoProvider.
     */
    public DownloadImageHandler2.DownloadListener2 getLocation() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 21947,
                new Class[0], DownloadImageHandler2.DownloadListener2.class)) {
            return (DownloadImageHandler2.DownloadListener2) PatchProxy.accessDispatch(new Object[0], this,
                    quickRedirect, false, 21947, new Class[0], DownloadImageHandler2.DownloadListener2.class);
        }
        if (getServiceConfig().videoProvider != null) {
            return getServiceConfig().videoProvider;
        }
        return null;
    }

    /**
     * Returns the screenProvider slot, which is filled by setScreenProvider.
     */
    public PreviewImageHandler2.PreviewImageListener getVideo() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 21948,
                new Class[0], PreviewImageHandler2.PreviewImageListener.class)) {
            return (PreviewImageHandler2.PreviewImageListener) PatchProxy.accessDispatch(new Object[0], this,
                    quickRedirect, false, 21948, new Class[0], PreviewImageHandler2.PreviewImageListener.class);
        }
        if (getServiceConfig().screenProvider != null) {
            return getServiceConfig().screenProvider;
        }
        return null;
    }

    /**
     * Returns the screen slot, which is filled by setNetwork.
     */
    public ChooseImageHandler2.ChooseImageListener getScreen() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 21949,
                new Class[0], ChooseImageHandler2.ChooseImageListener.class)) {
            return (ChooseImageHandler2.ChooseImageListener) PatchProxy.accessDispatch(new Object[0], this, quickRedirect,
                    false, 21949, new Class[0], ChooseImageHandler2.ChooseImageListener.class);
        }
        if (getServiceConfig().screen != null) {
            return getServiceConfig().screen;
        }
        return null;
    }

    /**
     * Returns the authProvider slot, which is filled by setAuthProvider.
     */
    public JsBridgeHandler getAuth() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 21950,
                new Class[0], JsBridgeHandler.class)) {
            return (JsBridgeHandler) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    21950, new Class[0], JsBridgeHandler.class);
        }
        if (getServiceConfig().authProvider != null) {
            return getServiceConfig().authProvider;
        }
        return null;
    }

    /**
     * Sets every ServiceConfig slot to null, so the config no longer references any service and
     * every getter returns null afterwards. The weak references, the message handler and the
     * factory are left as they are. The null checks before each assignment do not change the
     * outcome.
     */
    public void releaseAll() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 21951, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 21951, new Class[0], void.class);
        } else {
            if (getServiceConfig().videoProvider != null) {
                getServiceConfig().videoProvider = null;
            }
            if (getServiceConfig().webClientProvider != null) {
                getServiceConfig().webClientProvider = null;
            }
            if (getServiceConfig().webClient != null) {
                getServiceConfig().webClient = null;
            }
            if (getServiceConfig().chromeClient != null) {
                getServiceConfig().chromeClient = null;
            }
            if (getServiceConfig().downloader != null) {
                getServiceConfig().downloader = null;
            }
            if (getServiceConfig().fileChooser != null) {
                getServiceConfig().fileChooser = null;
            }
            if (getServiceConfig().geolocation != null) {
                getServiceConfig().geolocation = null;
            }
            if (getServiceConfig().permissions != null) {
                getServiceConfig().permissions = null;
            }
            if (getServiceConfig().cookies != null) {
                getServiceConfig().cookies = null;
            }
            if (getServiceConfig().history != null) {
                getServiceConfig().history = null;
            }
            if (getServiceConfig().storage != null) {
                getServiceConfig().storage = null;
            }
            if (getServiceConfig().userAgentFilter != null) {
                getServiceConfig().userAgentFilter = null;
            }
            if (getServiceConfig().dialogs != null) {
                getServiceConfig().dialogs = null;
            }
            if (getServiceConfig().screen != null) {
                getServiceConfig().screen = null;
            }
            if (getServiceConfig().network != null) {
                getServiceConfig().network = null;
            }
            if (getServiceConfig().screenProvider != null) {
                getServiceConfig().screenProvider = null;
            }
            if (getServiceConfig().authProvider != null) {
                getServiceConfig().authProvider = null;
            }
            if (getServiceConfig().scriptEventSink != null) {
                getServiceConfig().scriptEventSink = null;
            }
        }
    }
}
