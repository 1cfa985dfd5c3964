package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.android.paycommon.lib.WebView.WebViewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LinkOpener {
    public static ChangeQuickRedirect changeRedirect;

    public static void openLink(Activity activity, String url) {
        if(PatchProxy.isSupport(new Object[]{activity, url}, (Object)null, changeRedirect, true, 26120, new Class[]{Activity.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, url}, (Object)null, changeRedirect, true, 26120, new Class[]{Activity.class, String.class}, Void.TYPE);
        } else {
            if(activity != null && !TextUtils.isEmpty(url)) {
                if(!url.startsWith("http://") && !url.startsWith("https://")) {
                    UrlOpener.openUrl(activity, url);
                } else {
                    WebViewActivity.open(activity, url);
                }

            }
        }
    }

    public static void openLinkForResult(Activity activity, String url, int requestCode) {
        if(PatchProxy.isSupport(new Object[]{activity, url, Integer.valueOf(requestCode)}, (Object)null, changeRedirect, true, 26121, new Class[]{Activity.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, url, Integer.valueOf(requestCode)}, (Object)null, changeRedirect, true, 26121, new Class[]{Activity.class, String.class, Integer.TYPE}, Void.TYPE);
        } else {
            if(activity != null && !TextUtils.isEmpty(url)) {
                if(!url.startsWith("http://") && !url.startsWith("https://")) {
                    // requestCode is forwarded untouched on both routes.
                    UrlOpener.openUrlForResult(activity, url, requestCode);
                } else {
                    WebViewActivity.openForResult(activity, url, requestCode);
                }

            }
        }
    }
}
