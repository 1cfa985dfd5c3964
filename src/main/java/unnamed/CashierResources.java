package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.Map;

/**
 * What the host app gives the pay SDK (PayConfigManager.init): its context, the user's token, the
 * extra parameters sent with every pay request, an image loader, and the cashier's resource overrides.
 */
public abstract class CashierResources {
    private Context context;

    /** Keys of the cashier resources the host may override. */
    public enum CashierResKey {
        CASHIER__SUBBTN_BG,
        CASHIER__SUBBTN_TEXT_COLOR
    }

    /** Loads the pay screens' images the way the host app does. */
    public interface ImageLoader {
        Bitmap loadBitmap(String url);

        void showImage(String url, ImageView target);

        void showImageSized(String url, ImageView target, int width, int height);

        void loadImageWithCallback(String url, LoadCallback callback);
    }

    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract String getExtraParam();

    public abstract String getToken();

    public abstract ImageLoader getImageLoader();

    /** The host's resource ids for the cashier keys it overrides; null when it overrides none. */
    public abstract Map<CashierResKey, Integer> registerJsHandlers();
}
