/*
 * Contract for loading an image by URL into an ImageView (optionally resized), into a
 * LoadCallback, or as a returned Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoader2 {

    void display(String url, ImageView imageView);

    void displayResized(String url, ImageView imageView, int width, int height);

    void loadInto(final String url, LoadCallback target);

    Bitmap getBitmap(String imageUrl);

}
