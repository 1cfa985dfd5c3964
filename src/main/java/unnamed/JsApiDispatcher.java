/*
 * Routes each incoming JavaScript call to a handler chosen by its namespace and action. The bridge
 * calls onResult with the raw command and the ResponseBean parsed from it; JsonMessageParser fills
 * that bean's token from methodName and its message from moduleName, which become the action and
 * namespace here. A new handler is built for every call, bound to the bridge this dispatcher holds
 * weakly, and then given the command.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;

/**
 * 根据命名空间和方法名，把 js 发来的调用分发给对应的处理程序。
 */
public class JsApiDispatcher implements JsBridge.CommandListener {
    /**
     * Held weakly so the dispatcher does not keep the bridge alive; get() may return null after
     * collection, and that null is then passed into the chosen handler.
     */
    WeakReference<WebViewJsBridge> hostRef;

    public JsApiDispatcher(WebViewJsBridge host) {
        hostRef = new WeakReference<>(host);
    }

    /**
     * Namespace and action are matched case-insensitively, so "Account" with "LOGIN" selects
     * LoginApi the same as "account" with "login".
     */
    @Override
    public void onResult(JsMessage command, ResponseBean result) {
        MessageHandler handler = null;
        // Both names are required; a null bean or an empty action or namespace ends the call
        // without touching the bridge or any handler.
        if (result ==null || TextUtils.isEmpty(result.getToken()) || TextUtils.isEmpty(result.getMessage())) {
            return;
        }
        String action = result.getToken();
        String namespace = result.getMessage();
        WebViewJsBridge host = hostRef.get();
        // The if statements are independent rather than chained, but the namespace strings are all
        // distinct and the action strings inside each namespace are distinct, so at most one of
        // them assigns handler.
        if (namespace.equalsIgnoreCase("core")) {
            // webviewInit and init go to different handlers; only init passes through InitApi's
            // status and matchesWebView checks.
            if (action.equalsIgnoreCase("webviewInit")) handler = new WebViewInitHandler(host);
            if (action.equalsIgnoreCase("init")) handler = new InitApi(host);
            if (action.equalsIgnoreCase("delay")) handler = new DelayHandler(host);
            if (action.equalsIgnoreCase("isInstalledApp")) handler = new InstalledAppHandler(host);
            if (action.equalsIgnoreCase("checkVersion")) handler = new CheckVersionHandler(host);
            // getUA here and geo.getCity below share one handler type, each call getting its own
            // instance.
            if (action.equalsIgnoreCase("getUA")) handler = new SimpleCallbackHandler(host);
        }
        if (namespace.equalsIgnoreCase("account")) {
            if (action.equalsIgnoreCase("login")) handler = new LoginApi(host);
            if (action.equalsIgnoreCase("logout")) handler = new LogoutApi(host);
            if (action.equalsIgnoreCase("getUserInfo")) handler = new GetUserInfoApi(host);
        }
        if (namespace.equalsIgnoreCase("share")) {
            if (action.equalsIgnoreCase("invoke")) handler = new ShareInvokeHandler(host);
        }
        if (namespace.equalsIgnoreCase("proxy")) {
            if (action.equalsIgnoreCase("send")) handler = new ProxySendHandler(host);
        }
        if (namespace.equalsIgnoreCase("pay")) {
            if (action.equalsIgnoreCase("go")) handler = new PayGoHandler(host);
        }
        if (namespace.equalsIgnoreCase("geo")) {
            // getLocation uses the conditional handler, while getCity in the same namespace uses
            // the simple one.
            if (action.equalsIgnoreCase("getLocation")) handler = new ConditionalCallbackHandler(host);
            if (action.equalsIgnoreCase("getCity")) handler = new SimpleCallbackHandler(host);
        }
        if (namespace.equalsIgnoreCase("media")) {
            if (action.equalsIgnoreCase("chooseImage")) handler = new ChooseImageDispatcher(host);
            if (action.equalsIgnoreCase("previewImage")) handler = new PreviewImageDispatcher(host);
            if (action.equalsIgnoreCase("uploadImage")) handler = new UploadImageDispatcher(host);
            if (action.equalsIgnoreCase("downloadImage")) handler = new DownloadImageDispatcher(host);
        }
        if (namespace.equalsIgnoreCase("webview")) {
            if (action.equalsIgnoreCase("open")) handler = new OpenWebViewHandler(host);
            if (action.equalsIgnoreCase("close")) handler = new CloseWebViewHandler(host);
            if (action.equalsIgnoreCase("setTitle")) handler = new SetTitleHandler(host);
            if (action.equalsIgnoreCase("setHtmlTitle")) handler = new SetHtmlTitleHandler(host);
            if (action.equalsIgnoreCase("setIcon")) handler = new SetIconHandler(host);
            if (action.equalsIgnoreCase("setNavigationBarHidden")) handler = new SetNavigationBarHiddenHandler(host);
            if (action.equalsIgnoreCase("setBackgroundColor")) handler = new SetBackgroundColorHandler(host);
            if (action.equalsIgnoreCase("setScrollEnabled")) handler = new SetScrollEnabledHandler(host);
            if (action.equalsIgnoreCase("setBouncesEnabled")) handler = new SetBouncesEnabledHandler(host);
            if (action.equalsIgnoreCase("setStatusBarStyle")) handler = new SetStatusBarStyleHandler(host);
            if (action.equalsIgnoreCase("setSearchBar")) handler = new SetSearchBarHandler(host);
            if (action.equalsIgnoreCase("setLLButton")) handler = new SetLlButtonHandler(host);
        }
        if (namespace.equalsIgnoreCase("storage")) {
            if (action.equalsIgnoreCase("retrieve")) handler = new RetrieveStorageHandler(host);
        }
        if (namespace.equalsIgnoreCase("network")) {
            if (action.equalsIgnoreCase("getNetworkType")) handler = new NetworkTypeHandler(host);
        }
        if (namespace.equalsIgnoreCase("system")) {
            if (action.equalsIgnoreCase("alert")) handler = new AlertHandler(host);
            if (action.equalsIgnoreCase("confirm")) handler = new ConfirmHandler(host);
            if (action.equalsIgnoreCase("prompt")) handler = new PromptHandler(host);
            if (action.equalsIgnoreCase("sendSMS")) handler = new SendSmsHandler(host);
            if (action.equalsIgnoreCase("getContactList")) handler = new ContactListHandler(host);
        }
        if (namespace.equalsIgnoreCase("fingerprint")) {
            if (action.equalsIgnoreCase("getFingerprint")) handler = new CallbackHandler(host);
        }
        if (namespace.equalsIgnoreCase("message")) {
            if (action.equalsIgnoreCase("subscribe")) handler = new UnsubscribeResponder(host);
            if (action.equalsIgnoreCase("unsubscribe")) handler = new CancelSubscribeResponder(host);
            if (action.equalsIgnoreCase("publish")) handler = new PublishResponder(host);
        }
        // An unknown pair, such as namespace "core" with action "foo", leaves handler null, and
        // the call is dropped with no reply to the page.
        if (handler != null) handler.handleMessage(command);
    }
}
