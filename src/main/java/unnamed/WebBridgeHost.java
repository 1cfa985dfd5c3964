/*
 * Gives a bridge access to its hosting activity, WebView and script execution.
 */
package unnamed;

import android.app.Activity;
import android.webkit.WebView;

public interface WebBridgeHost {
    Activity getActivity();

    void executeScript(String script);

    WebView getWebView();
}
