/*
 * Clears the WebView cookie store, then delegates logout to the registered TitansHandler.
 */
package unnamed;

import android.os.Build;
import android.webkit.CookieManager;

import com.dianping.titansmodel.TTResult;

import org.json.JSONObject;

public class LogoutHandler extends TitansJsHandler<JSONObject, TTResult> {

    @Override
    public void exec() {
        if (TitansInitializer.getHandler() != null) {
            // Cookies are only cleared when a handler exists.
            CookieManager instance = CookieManager.getInstance();
            // API 21 and later use the asynchronous removal methods with no completion callback,
            // and older versions use the legacy synchronous calls.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                instance.removeAllCookies(null);
                instance.removeSessionCookies(null);
            } else {
                instance.removeSessionCookie();
                instance.removeAllCookie();
            }
            TitansInitializer.getHandler().logout(this);
        }
    }

    @Override
    public boolean isApiSupported() {
        return TitansInitializer.getHandler() != null;
    }
}
