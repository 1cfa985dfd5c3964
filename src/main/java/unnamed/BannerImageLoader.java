/*
 * Supplies BannerView with one stateless BitmapLoader whose loadImage hands the URL to
 * WalletBannerHelper.loadBitmap, so a null or empty URL yields null rather than an image.
 */
package unnamed;

import android.graphics.Bitmap;

import com.meituan.android.pay.widget.banner.BannerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BannerImageLoader implements BannerView.BitmapLoader {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Created eagerly when the class loads; getInstance returns this same object every time, and
     * it holds no per-call state.
     */
    private static final BannerImageLoader instance = new BannerImageLoader();

    private BannerImageLoader() {
    }

    public static BannerView.BitmapLoader getInstance() {
        return instance;
    }

    @Override
    public Bitmap loadImage(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, patchRedirect, false, 26013, new Class[]{String.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{url}, this, patchRedirect, false, 26013, new Class[]{String.class}, Bitmap.class);
        }
        return WalletBannerHelper.loadBitmap(url);
    }
}
