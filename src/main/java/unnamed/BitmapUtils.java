/*
 * Cuts out the top-left part of a bitmap, sized as the given fractions of the original width and
 * height, and falls back to the input whenever cropping is not possible.
 */
package unnamed;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BitmapUtils {
    public static ChangeQuickRedirect patchRedirect;

    public static Bitmap scaleBitmap(Bitmap bitmap, float widthRatio, float heightRatio) {
        if (PatchProxy.isSupport(new Object[]{bitmap, new Float(widthRatio), new Float(heightRatio)}, null, patchRedirect, true, 22723, new Class[]{Bitmap.class, Float.TYPE, Float.TYPE}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{bitmap, new Float(widthRatio), new Float(heightRatio)}, null, patchRedirect, true, 22723, new Class[]{Bitmap.class, Float.TYPE, Float.TYPE}, Bitmap.class);
        } else if (bitmap == null || widthRatio > 1.0f || heightRatio > 1.0f) {
            return bitmap;
        } else {
            int width = (int) (((float) bitmap.getWidth()) * widthRatio);
            int height = (int) (((float) bitmap.getHeight()) * heightRatio);
            try {
                // Example: a 200x100 bitmap with ratios 0.5 and 0.3 gives the 100x30 region at the
                // origin; a ratio that truncates to 0 makes createBitmap throw, and the catch
                // returns the original.
                return Bitmap.createBitmap(bitmap, 0, 0, width, height);
            } catch (Exception e) {
                e.printStackTrace();
                return bitmap;
            }
        }
    }
}
