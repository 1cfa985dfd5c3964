/*
 * Writes HttpCookie objects into the WebView CookieManager as cookie strings. One entry point
 * copies a single cookie onto every host in a fixed list. Another stores each cookie of a list
 * under the host named by its own domain. Both turn the cookie into text through one shared
 * builder, and every public method first hands the call to the patch redirect when that redirect
 * reports support.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.HttpCookie;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public final class CookieSyncHelper {
    /**
     * Hosts that setCookieForAllDomains copies a cookie onto; entries carry no leading dot because
     * the builder adds one.
     */
    static final List<String> cookieDomains = Arrays.asList(
            "shop.example", "cinema.example", "corp.example",
            "reviews.example", "reviews-test.example", "corp-internal.example", "staging.example");

    public static void setCookieForAllDomains(HttpCookie cookie) {
        if (PatchProxy.isSupport(new Object[]{cookie}, null, changeQuickRedirect, true, 19710, new Class[]{HttpCookie.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{cookie}, null, changeQuickRedirect, true, 19710, new Class[]{HttpCookie.class}, Void.TYPE);
            return;
        }
        CookieManager manager = CookieManager.getInstance();
        if (cookie == null || manager == null) {
            return;
        }
        // The same cookie is built and stored once per listed host, so the seven hosts give seven
        // setCookie calls.
        for (String domain : cookieDomains) {
            String value = buildCookieString(domain, cookie);
            if (!TextUtils.isEmpty(value)) {
                // Failures from the cookie store are swallowed so that one host's error does not
                // stop the remaining hosts.
                try {
                    manager.setCookie(domain, value);
                } catch (Throwable e) {
                }
            }
        }
    }

    public static void setCookies(List<HttpCookie> cookies) {
        if (PatchProxy.isSupport(new Object[]{cookies}, null, changeQuickRedirect, true, 19713, new Class[]{List.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{cookies}, null, changeQuickRedirect, true, 19713, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // A null or empty list does nothing; null elements are skipped inside setCookieForDomain.
        if (null == cookies || cookies.size() <= 0) {
            return;
        }
        for (HttpCookie cookie : cookies) {
            setCookieForDomain(cookie);
        }
    }

    public static void setCookieForDomain(HttpCookie cookie) {
        if (PatchProxy.isSupport(new Object[]{cookie}, null, changeQuickRedirect, true, 19711, new Class[]{HttpCookie.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{cookie}, null, changeQuickRedirect, true, 19711, new Class[]{HttpCookie.class}, Void.TYPE);
            return;
        }
        CookieManager manager = CookieManager.getInstance();
        if (cookie == null || manager == null) {
            return;
        }
        String domain = cookie.getDomain();
        if (TextUtils.isEmpty(domain)) {
            return;
        }
        // The builder prefixes a dot itself, so ".shop.example" is trimmed to "shop.example" and
        // ends up as Domain=.shop.example without a doubled dot.
        if (domain.startsWith(".")) {
            domain = domain.substring(1);
        }
        String value = buildCookieString(domain, cookie);
        if (!TextUtils.isEmpty(value)) {
            try {
                manager.setCookie(domain, value);
            } catch (Throwable e) {
            }
        }
    }

    private static String buildCookieString(String domain, HttpCookie cookie) {
        if (PatchProxy.isSupport(new Object[]{domain, cookie}, null, changeQuickRedirect, true, 19714, new Class[]{String.class, HttpCookie.class}, String.class)){
            return (String) PatchProxy.accessDispatch(new Object[]{domain, cookie}, null, changeQuickRedirect, true, 19714, new Class[]{String.class, HttpCookie.class}, String.class);
        }
        if (null != cookie) {
            StringBuilder sb = new StringBuilder();
            // Output starts as name=value and a dot-prefixed Domain, e.g. "a=1;
            // Domain=.shop.example".
            sb.append(cookie.getName() + "=" + cookie.getValue()).append("; Domain=." + domain);
            if (!TextUtils.isEmpty(cookie.getPath())) {
                sb.append("; Path=" + cookie.getPath());
            }
            // Max-age is in seconds, so 3600 adds 3,600,000 ms to now, rendered by Date.toString;
            // zero or negative values add no Expires attribute.
            if (cookie.getMaxAge() > 0) {
                Date exDate = new Date(System.currentTimeMillis() + cookie.getMaxAge() * 1000);
                sb.append("; Expires=" + exDate.toString());
            }
            if (cookie.getSecure()) {
                sb.append("; Secure");
            }
            // Only cookies named exactly token or dper are marked HttpOnly.
            if (TextUtils.equals("token", cookie.getName()) || TextUtils.equals("dper", cookie.getName())) {
                sb.append("; HttpOnly");
            }
            return sb.toString();
        }
        // Reached only for a null cookie; callers treat the empty string as nothing to store.
        return "";
    }

    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

}
