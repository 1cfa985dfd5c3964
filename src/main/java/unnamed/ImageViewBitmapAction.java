/*
 * Consumer bound to one ImageView that shows each received value through setImageBitmap. The value
 * must be a Bitmap or null. Because it touches a view, it must be called on the main thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ImageViewBitmapAction implements Consumer {

    public static ChangeQuickRedirect patchRedirect;
    private final ImageView imageView;

    private ImageViewBitmapAction(ImageView imageView) {
        this.imageView = imageView;
    }

    public static Consumer of(ImageView imageView) {
        if (PatchProxy.isSupport(new Object[]{imageView}, null, patchRedirect, true, 31032, new Class[]{ImageView.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{imageView}, null, patchRedirect, true, 31032, new Class[]{ImageView.class}, Consumer.class);
        } else {
            return new ImageViewBitmapAction(imageView);
        }
    }

    public void call(Object t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, patchRedirect, false, 31031, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, patchRedirect, false, 31031, new Class[]{Object.class}, Void.TYPE);
        } else {
            // A null value passes the cast and reaches setImageBitmap as null; any other value
            // that is not a Bitmap throws ClassCastException.
            imageView.setImageBitmap((Bitmap) t);
        }
    }
}
