package unnamed;

import android.net.Uri;

/**
 * Page URLs that come in a push message.
 */
public final class PushUrlUtils {
    private PushUrlUtils() {
    }

    /** A push carries the page URL encoded; an encoded one is decoded once, a plain one kept. */
    public static String normalize(String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return Uri.decode(url);
    }
}
