/*
 * Binds a WebView so that each String pushed into call is loaded into it with loadUrl.
 */
package unnamed;

import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WebViewLoadConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;

    private final WebView webView;

    private WebViewLoadConsumer(final WebView webView) {
        this.webView = webView;
    }

    /**
     * Builds a fresh consumer on each call unless a supported patch redirect supplies one instead.
     */
    public static Consumer create(final WebView webView) {
        if (PatchProxy.isSupport(new Object[]{webView}, null, redirect, true, 31455, new Class[]{WebView.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{webView}, null, redirect, true, 31455, new Class[]{WebView.class}, Consumer.class);
        }
        return new WebViewLoadConsumer(webView);
    }

    @Override
    public void call(final Object url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, redirect, false, 31454, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, redirect, false, 31454, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // A non-String argument throws ClassCastException. loadUrl runs on whichever thread
        // invokes call, and Android WebView methods expect the thread the view was created on.
        this.webView.loadUrl((String) url);
    }
}
