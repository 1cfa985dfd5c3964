package unnamed;

import android.app.Activity;
import android.net.Uri;

import com.sankuai.meituan.takeoutnew.R;

/**
 * Where the app goes after a payment: the orders page, through the app's own dispatch URI.
 */
public final class PayNavigator {

    private PayNavigator() {
    }

    /** Opens the orders page, naming the paid order and whether it was just paid. */
    public static void open(Activity activity, String orderTag, boolean paid) {
        Uri uri = new Uri.Builder().scheme(activity.getString(R.string.scheme))
                .authority(activity.getString(R.string.scheme_host))
                .path(activity.getString(R.string.scheme_path_orders))
                .appendQueryParameter("order_tag", orderTag == null ? "" : orderTag)
                .appendQueryParameter("paid", paid ? "1" : "0").build();
        UriRouter.open(activity, uri.toString(), UriHandler.FROM_APP, null);
    }
}
