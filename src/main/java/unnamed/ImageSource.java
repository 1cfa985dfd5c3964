package unnamed;

import android.graphics.Bitmap;

/**
 * An image shown in the title bar; the callback hears when it is shown (or tapped) or failed.
 */
public interface ImageSource {

    interface ImageCallback {
        void onDone(Bitmap source);

        void onError(ImageError e);
    }
}
