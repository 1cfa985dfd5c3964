package com.meituan.android.mtnb;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import unnamed.WebViewJsBridge;

/**
 * The page's entry into the MTNB bridge: a prompt() whose message is a JSON request goes to
 * dispatchRequest and answers with the bridge's synchronous reply; any other prompt is shown.
 */
public class ChromeClient extends WebChromeClient {
    private final WebViewJsBridge bridge;

    public ChromeClient(WebViewJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (bridge == null || message == null || !message.trim().startsWith("{")) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        String reply = bridge.dispatchRequest(message);
        result.confirm(reply == null ? "" : reply);
        return true;
    }
}
