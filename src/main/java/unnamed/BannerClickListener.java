/*
 * Turns a banner click into opening that banner's link in a given Activity: onBannerClick casts
 * the clicked data to WalletBannerItem and passes it, with the Activity captured at creation, to
 * WalletBannerHelper.openBannerLink. WalletBannerHelper.showBanners creates one such listener per
 * call, and PatchProxy can redirect both create and onBannerClick.
 */
package unnamed;

import android.app.Activity;

import com.meituan.android.pay.widget.banner.BannerView;
import com.meituan.android.wallet.index.bean.WalletBannerItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BannerClickListener implements BannerView.OnBannerClickListener {

    public static ChangeQuickRedirect patchRedirect;
    private final Activity activity;

    private BannerClickListener(Activity activity) {
        this.activity = activity;
    }

    public static BannerView.OnBannerClickListener create(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true, 26017, new Class[]{Activity.class}, BannerView.OnBannerClickListener.class)) {
            return (BannerView.OnBannerClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, patchRedirect, true, 26017, new Class[]{Activity.class}, BannerView.OnBannerClickListener.class);
        }
        return new BannerClickListener(activity);
    }

    @Override
    public void onBannerClick(Object data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect, false, 26016, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect, false, 26016, new Class[]{Object.class}, Void.TYPE);
        } else {
            // data must be a WalletBannerItem; any other non-null object throws ClassCastException
            // at this cast.
            WalletBannerHelper.openBannerLink(activity, (WalletBannerItem) data);
        }
    }
}
