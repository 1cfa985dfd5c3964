/*
 * Starts an activity inside this app through a VIEW intent at a fixed custom-scheme URI that
 * carries the given url as a query parameter, and expects a result for requestCode.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.Uri.Builder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConchPayLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void launchConchPay(Activity activity, String url, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{activity, url, new Integer(requestCode)}, null, changeQuickRedirect, true, 27917, new Class[]{Activity.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, url, new Integer(requestCode)}, null, changeQuickRedirect, true, 27917, new Class[]{Activity.class, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Builder builder = Uri.parse("meituanpayment://conchpay/launch").buildUpon();
        // appendQueryParameter encodes the value, so characters such as & or = in the url stay
        // inside the single url parameter.
        builder.appendQueryParameter("url", url);
        Intent intent = new Intent("android.intent.action.VIEW", builder.build());
        // The value is FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP. setPackage limits
        // resolution to this app. The result comes back with requestCode.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setPackage(activity.getPackageName());
        activity.startActivityForResult(intent, requestCode);
    }
}
