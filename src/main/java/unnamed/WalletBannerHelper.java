/*
 * Connects a BannerView to wallet banner data: showBanners hands the view the items, a shared
 * image loader and a click listener bound to the Activity, and the package-private loadBitmap and
 * openBannerLink are the callbacks those two objects delegate to. Each method first checks
 * PatchProxy and lets accessDispatch run instead when redirected.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.meituan.android.pay.widget.banner.BannerView;
import com.meituan.android.wallet.index.bean.WalletBannerItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class WalletBannerHelper {

    public static ChangeQuickRedirect patchRedirect;

    public static void showBanners(List<WalletBannerItem> banners, BannerView<WalletBannerItem> bannerView, Activity activity,
                                   String width, String height) {
        if (PatchProxy.isSupport(new Object[]{banners, bannerView, activity, width, height}, null, patchRedirect, true, 26018, new Class[]{List.class, BannerView.class, Activity.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{banners, bannerView, activity, width, height}, null, patchRedirect, true, 26018, new Class[]{List.class, BannerView.class, Activity.class, String.class, String.class}, Void.TYPE);
            return;
        }
        // width and height pass through unchanged as strings; a new click listener is created on
        // each call, while the image loader is shared.
        bannerView.setBanners(banners, BannerImageLoader.getInstance(), BannerClickListener.create(activity), width, height);
    }

    static Bitmap loadBitmap(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, patchRedirect, true, 26020, new Class[]{String.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{url}, null, patchRedirect, true, 26020, new Class[]{String.class}, Bitmap.class);
        }
        // A null or empty URL returns null without reaching ImageLoader.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return ImageLoader.loadBitmap(url);
    }

    static void openBannerLink(Activity activity, WalletBannerItem object) {
        if (PatchProxy.isSupport(new Object[]{activity, object}, null, patchRedirect, true, 26019, new Class[]{Activity.class, WalletBannerItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, object}, null, patchRedirect, true, 26019, new Class[]{Activity.class, WalletBannerItem.class}, Void.TYPE);
        } else {
            // The item must be non-null; its link goes to UrlOpener as is, with no check for an
            // empty link here.
            UrlOpener.openUrl(activity, object.getLink());
        }
    }
}
