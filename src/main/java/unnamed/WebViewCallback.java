package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;

/**
 *
 * 此类是所有webview生命周期状态变化的回调
 * webview the callback of webview lifecycle
 *
 */
public interface WebViewCallback {
    /**
     * ssl错误时回调
     */
    void onSslError(SslErrorHandler handler, SslError sslError);


    /**
     * @param url
     * @param icon
     */
    void onPageIcon(String url, Bitmap icon);

    /**
     * @param url
     * @return boolean
     */
    boolean shouldInterceptUrl(String url);

    /**
     * @param url raw url
     * @param statusCode status code
     * @param errorMsg error message
     */
    void onError(int statusCode, String errorMsg, String url);

    /**
     * @param newUrl the new url
     */
    void onUrlChanged(String newUrl);
}
