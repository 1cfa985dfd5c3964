/*
 * Consumer that applies each received Integer to one ImageView as its visibility through
 * setVisibility. Values are expected to be the View visibility constants, such as View.GONE, and
 * the view keeps whichever came last.
 */
package unnamed;

import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ImageViewVisibilityConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final ImageView imageView;

    private ImageViewVisibilityConsumer(ImageView imageView) {
        this.imageView = imageView;
    }

    public static Consumer create(ImageView imageView) {
        if (PatchProxy.isSupport(new Object[]{imageView}, null, patchRedirect, true, 30978, new Class[]{ImageView.class}, Consumer.class)) {
            return (Consumer)PatchProxy.accessDispatch(new Object[]{imageView}, null, patchRedirect, true, 30978, new Class[]{ImageView.class}, Consumer.class);
        } else {
            return new ImageViewVisibilityConsumer(imageView);
        }
    }

    public void call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, 30977, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, 30977, new Class[]{Object.class}, Void.TYPE);
        } else {
            // The Integer is unboxed to int, so a null value throws NullPointerException. A
            // non-Integer throws ClassCastException.
            this.imageView.setVisibility((Integer) value);
        }
    }
}
