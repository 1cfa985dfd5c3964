/*
 * Consumer that shows each received Bitmap in the ImageView fixed at create time by calling
 * setImageBitmap. Each call replaces the previous image, so the view reflects only the latest
 * value delivered.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ImageBitmapConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final ImageView imageView;

    private ImageBitmapConsumer(ImageView imageView) {
        this.imageView = imageView;
    }

    public static Consumer create(ImageView imageView) {
        if (PatchProxy.isSupport(new Object[]{imageView}, null, patchRedirect, true, 31926, new Class[]{ImageView.class}, Consumer.class)) {
            return (Consumer)PatchProxy.accessDispatch(new Object[]{imageView}, null, patchRedirect, true, 31926, new Class[]{ImageView.class}, Consumer.class);
        } else {
            return  new ImageBitmapConsumer(imageView);
        }
    }

    /**
     * The cast rejects any value that is not a Bitmap with ClassCastException. The call runs on
     * whatever thread delivers the value, and ImageView methods belong on the main thread.
     */
    public void call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, 31925, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, 31925, new Class[]{Object.class}, Void.TYPE);
        } else {
            this.imageView.setImageBitmap((Bitmap) value);
        }
    }
}
