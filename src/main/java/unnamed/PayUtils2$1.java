package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.meituan.android.common.fingerprint.FingerprintManager;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

/**
 * The app's CashierResources, given to PayConfigManager.init by PayUtils2.reportFingerprint: the
 * user's token, the device fingerprint as the extra request parameter, and the app's image loader.
 */
class PayUtils2$1 extends CashierResources {
    private final FingerprintManager fingerprintManager;
    private final ImageLoader imageLoader = new ImageLoader() {
        @Override
        public Bitmap loadBitmap(String url) {
            try {
                return Picasso.with(getContext()).load(url).get();
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        public void showImage(String url, ImageView target) {
            Picasso.with(getContext()).load(url).into(target);
        }

        /** Every caller passes drawable ids here: the picture shown while loading and on failure. */
        @Override
        public void showImageSized(String url, ImageView target, int placeholder, int error) {
            Picasso.with(getContext()).load(url).placeholder(placeholder).error(error).into(target);
        }

        /**
         * Picasso holds a target only weakly: PicassoImageLoader keeps it until its result comes
         * (one per callback, so a reused row drops its earlier picture).
         */
        @Override
        public void loadImageWithCallback(String url, final LoadCallback callback) {
            PicassoImageLoader.getInstance(getContext()).loadInto(url, callback);
        }
    };

    PayUtils2$1(FingerprintManager fingerprintManager) {
        this.fingerprintManager = fingerprintManager;
    }

    /** {"nb_fingerprint": the device fingerprint}, computed anew for every request. */
    @Override
    public String getExtraParam() {
        JSONObject json = new JSONObject();
        try {
            json.put("nb_fingerprint", fingerprintManager.fingerprint());
        } catch (JSONException e) {
            // put() only throws for a null key.
        }
        return json.toString();
    }

    @Override
    public String getToken() {
        return UserController.getInstance().getToken();
    }

    @Override
    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /** The app overrides none of the cashier's resources. */
    @Override
    public Map<CashierResKey, Integer> registerJsHandlers() {
        return null;
    }
}
