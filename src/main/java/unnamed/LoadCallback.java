/*
 * Receives the stages of an image load: a placeholder before it starts, then either the loaded
 * bitmap or a failure drawable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public abstract class LoadCallback {

    public abstract void onPrepareLoad(Drawable placeHolderDrawable);

    public abstract void onBitmapLoaded(Bitmap bitmap);

    public abstract void onLoadFailed(Drawable errorDrawable);

}
