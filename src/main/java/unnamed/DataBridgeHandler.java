package unnamed;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * A {@link DataBridgeHandler} associates a {@link WebViewJsBridge} to the
 * message handler so that the handler can check whether a message was
 * pushed from the bridge's own web view.
 */
public abstract class DataBridgeHandler extends BaseMessageHandler {
    /**
     * This class has its own redirect field, so patches for its methods are looked up separately
     * from the parent classes.
     */
    public static ChangeQuickRedirect changeRedirect3;

    public DataBridgeHandler(WebViewJsBridge bridge) {
        super(bridge);
    }

    /**
     * Return the response data of the message cast as the specified type.
     *
     * @param message the {@link JsMessage} message
     * @param cls     the payload target type
     * @return the response data of the message cast as the type
     */
    public <T> T getDataAs(JsMessage message, Class<T> cls) {
        if (PatchProxy.isSupport(new Object[]{message, cls}, this, changeRedirect3, false, 21977, new Class[]{JsMessage.class, Class.class},
            Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{message, cls}, this, changeRedirect3, false, 21977,
                new Class[]{JsMessage.class, Class.class}, Object.class);
        } else if (message == null) {
            return null;
        } else {
            return castTo(message.getResponseData(), cls);
        }
    }

    /**
     * Test if the message relates to the handler.
     *
     * @param message the message to test
     * @return true if the message is supported
     */
    public boolean matchesWebView(JsMessage message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeRedirect3, false, 21978, new Class[]{JsMessage.class}, boolean.class)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{message}, this, changeRedirect3, false, 21978, new Class[]{JsMessage.class},
                boolean.class);
        } else if (message != null && bridge != null && bridge.getWebView() != null) {
            // The result is false unless the bridge has a web view and the response data is a
            // WebViewInfo. WebViewBridgeHandler.dispatch attaches that WebViewInfo.
            Object responseData = message.getResponseData();
            if (null != responseData && responseData instanceof WebViewBridgeHandler.WebViewInfo) {
                WebViewBridgeHandler.WebViewInfo data = (WebViewBridgeHandler.WebViewInfo) responseData;
                // The comparison uses the decimal string of hashCode, the same form
                // WebViewBridgeHandler stores in webViewId. A null hash never matches.
                return TextUtils.equals("" + bridge.getWebView().hashCode(), data.getHash());
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
