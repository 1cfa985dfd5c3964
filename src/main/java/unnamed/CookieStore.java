package unnamed;

import android.webkit.CookieManager;

import java.net.HttpCookie;

/**
 * Hands cookies the bridge receives (the sign-in token) to the web views' cookie jar.
 */
public final class CookieStore {

    private CookieStore() {
    }

    public static void setCookie(HttpCookie cookie) {
        if (cookie == null) {
            return;
        }
        String domain = cookie.getDomain() == null ? "" : cookie.getDomain();
        CookieManager.getInstance().setCookie(domain, cookie.getName() + "=" + cookie.getValue());
    }
}
