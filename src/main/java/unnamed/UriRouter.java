package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.meituan.takeoutnew.ui.page.boot.SchemeDispatchActivity;
import com.sankuai.waimai.ceres.util.uri.impl.UriHelper;

/**
 * Opens a URL from inside the app. The app's own dispatch URIs go to SchemeDispatchActivity, web
 * pages go there too, wrapped as the dispatch URI of the in-app browser, and any other scheme (tel:,
 * mailto:, another app's) is handed to the system. UriHelper starts it; a URL nothing can open
 * shows the unsupported toast.
 */
public final class UriRouter {
    private static Context appContext;

    private UriRouter() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * from says where the link came from (UriHandler.FROM_*); extras, when a Bundle, is added to
     * the intent. A null context falls back to the one given to init.
     */
    public static void open(Context context, String url, int from, Object extras) {
        Context starter = context != null ? context : appContext;
        if (starter == null || TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        if (DispatchUriUtils.isHttpUri(uri)) {
            uri = new Uri.Builder().scheme(starter.getString(R.string.scheme)).authority(starter.getString(R.string.scheme_host))
                    .path(starter.getString(R.string.scheme_path_browser)).appendQueryParameter("url", url).build();
        }
        Intent intent;
        if (DispatchUriUtils.isDispatchUri(uri)) {
            intent = SchemeDispatchActivity.buildIntent(starter, uri, from);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        if (extras instanceof Bundle) {
            intent.putExtras((Bundle) extras);
        }
        if (!(starter instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (UriHelper.dispatchUri(UriRouter.class.getSimpleName(), starter, intent, uri, -1, null) == -1) {
            DispatchUriUtils.showUnsupportedToast(starter, url);
        }
    }
}
