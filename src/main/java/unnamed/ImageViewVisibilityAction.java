/*
 * Consumer that applies each emitted Integer as the visibility of the captured ImageView.
 */
package unnamed;

import android.widget.ImageView;

public final class ImageViewVisibilityAction implements Consumer{
    private final ImageView imageView;

    private ImageViewVisibilityAction(ImageView imageView) {
        this.imageView = imageView;
    }

    public static Consumer create(ImageView imageView) {
        return new ImageViewVisibilityAction(imageView);
    }

    @Override
    public void call(Object visibility) {
        // Expects a View visibility constant such as View.GONE; a null item throws
        // NullPointerException when unboxed.
        imageView.setVisibility((Integer) visibility);
    }
}
