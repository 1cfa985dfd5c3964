/*
 * Static entry points for image loading that hand each request to the image loader supplied by
 * PayConfigManager.getProvider(), after passing the url through
 * ImageUrlHelper.toCompressedImageUrl. Any exception from looking up the provider, rewriting the
 * url or loading is caught and dropped, so loadBitmap then yields null and the display methods
 * return without showing anything. Each method can also be answered through the PatchProxy
 * redirect.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ImageLoader
{
  public static ChangeQuickRedirect redirect;

  public static Bitmap loadBitmap(String url)
  {
    if (PatchProxy.isSupport(new Object[]{url}, null, redirect, true, 22691, new Class[]{String.class}, Bitmap.class)) {
      return (Bitmap)PatchProxy.accessDispatch(new Object[]{url}, null, redirect, true, 22691, new Class[]{String.class}, Bitmap.class);
    }
    try {
      // Returns whatever the provider's loader returns, and null when any step throws.
      return PayConfigManager.getProvider().getImageLoader().loadBitmap(ImageUrlHelper.toCompressedImageUrl(url)); } catch (Exception e) {
    }
    return null;
  }

  public static void showImage(String url, ImageView target)
  {
    if (PatchProxy.isSupport(new Object[]{url, target}, null, redirect, true, 22692, new Class[]{String.class, ImageView.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{url, target}, null, redirect, true, 22692, new Class[]{String.class, ImageView.class}, Void.TYPE);
      return;
    }
    try {
      // Failures are silent; the ImageView keeps whatever it showed before.
      PayConfigManager.getProvider().getImageLoader().showImage(ImageUrlHelper.toCompressedImageUrl(url), target); } catch (Exception e) {
    }
  }

  public static void showImageSized(String url, ImageView target, int width, int height)
  {
    if (PatchProxy.isSupport(new Object[]{url, target, Integer.valueOf(width), Integer.valueOf(height)}, null, redirect, true, 22693, new Class[] { String.class, ImageView.class, Integer.TYPE, Integer.TYPE }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{url, target, Integer.valueOf(width), Integer.valueOf(height)}, null, redirect, true, 22693, new Class[] { String.class, ImageView.class, Integer.TYPE, Integer.TYPE }, Void.TYPE);
      return;
    }
    try {
      // width and height go to the provider's loader unchanged.
      PayConfigManager.getProvider().getImageLoader().showImageSized(ImageUrlHelper.toCompressedImageUrl(url), target, width, height); } catch (Exception e) {
    }
  }

  public static void loadImageWithCallback(String url, LoadCallback callback)
  {
    if (PatchProxy.isSupport(new Object[]{url, callback}, null, redirect, true, 22694, new Class[]{String.class, LoadCallback.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{url, callback}, null, redirect, true, 22694, new Class[]{String.class, LoadCallback.class}, Void.TYPE);
      return;
    }
    try {
      // If the provider lookup or the url rewrite throws, the callback is never handed over, so
      // the caller gets no notification at all.
      PayConfigManager.getProvider().getImageLoader().loadImageWithCallback(ImageUrlHelper.toCompressedImageUrl(url), callback); } catch (Exception e) {
    }
  }
}
