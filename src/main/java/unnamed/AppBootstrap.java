package unnamed;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * First start of the web container: the pages' cookies are kept.
 */
public class AppBootstrap {
    private final Context context;

    public AppBootstrap(Context context) {
        this.context = context.getApplicationContext();
    }

    public void start() {
        CookieManager.getInstance().setAcceptCookie(true);
    }
}
