package unnamed;

import android.webkit.WebView;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public abstract class WebViewBridgeHandler extends AbstractBridgeHandler {
    /**
     * This class has its own redirect field, separate from the inherited changeRedirect, so
     * patches for this class are looked up independently.
     */
    public static ChangeQuickRedirect changeRedirect2;

    /**
     * The bridge is held weakly so the handler does not keep it alive. getBridge returns null once
     * the bridge is collected.
     */
    protected WeakReference<WebViewJsBridge> bridgeRef;


    protected String webViewId;

    public WebViewJsBridge getBridge() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect2, false, 22047, new Class[0], WebViewJsBridge.class)) {
            return (WebViewJsBridge) PatchProxy.accessDispatch(new Object[0], this, changeRedirect2, false, 22047, new Class[0], WebViewJsBridge.class);
        } else if (bridgeRef == null) {
            return null;
        } else {
            return bridgeRef.get();
        }
    }

    @Override
    public void dispatch(JsMessage message, Object payload) {
        if (PatchProxy.isSupport(new Object[]{message, payload}, this, changeRedirect2, false, 22048, new Class[]{JsMessage.class, Object.class},
            void.class)) {
            PatchProxy.accessDispatch(new Object[]{message, payload}, this, changeRedirect2, false, 22048,
                new Class[]{JsMessage.class, Object.class}, void.class);
        } else if (message != null && payload != null) {
            // Unlike the base class, nothing is dispatched when payload is null. Missing response
            // data gets a new WebViewInfo. Response data of another type is kept as is and gets no
            // hash.
            if (message.getResponseData() == null) {
                message.setResponseData(new WebViewInfo());
            }
            if (message.getResponseData() instanceof WebViewInfo) {
                WebViewInfo data = (WebViewInfo) message.getResponseData();
                data.setHash(webViewId);
            }
            super.dispatch(message, payload);
        }

    }

    @Override
    public void setJsBridge(WebBridgeHost webBridgeHost) {
        if (PatchProxy.isSupport(new Object[]{webBridgeHost}, this, changeRedirect2, false, 22046, new Class[]{WebBridgeHost.class},
            void.class)) {
            PatchProxy.accessDispatch(new Object[]{webBridgeHost}, this, changeRedirect2, false, 22046, new Class[]{WebBridgeHost.class},
                void.class);
        } else if (webBridgeHost != null) {
            // The host must be a WebViewJsBridge, or this cast throws ClassCastException.
            bridgeRef = new WeakReference<WebViewJsBridge>((WebViewJsBridge) webBridgeHost);
            WebView webView = webBridgeHost.getWebView();
            if (webView != null) {
                // The id is the decimal string of the web view's hashCode, which is the form
                // matchesWebView compares against. It stays null when the host has no web view.
                webViewId = "" + webView.hashCode();
            }
        }
    }


    public static class WebViewInfo {
        @SerializedName("a")
        String hash;

        public String getHash() {
            return hash;
        }

        public void setHash(String hash) {
            this.hash = hash;
        }
    }
}
