/*
 * Small view helpers. They convert dp to whole pixels from the display density, shrink a bitmap to
 * fit an icon box 24 dp on a side, and set view visibility while ignoring null views. scaleBitmap
 * takes its box size from dpToPx, and showOrHideView routes to showView or hideView. Each method
 * first hands the call to the patch redirect when it reports support.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewUtils {

    public static int dpToPx(Context context, float dp) {
        if (PatchProxy.isSupport(new Object[]{context, new Float(dp)}, null, changeQuickRedirect, true, 19726, new Class[]{Context.class, Float.TYPE}, Integer.TYPE)){
            return (Integer) PatchProxy.accessDispatch(new Object[]{context, new Float(dp)}, null, changeQuickRedirect, true, 19726, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        }
        // Without a context there is no density, so dp is returned as pixels, truncated rather
        // than rounded.
        if (context == null) return (int) dp;
        float px = dp * context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 is 27.5, which becomes 28.
        return (int) (0.5f + px);
    }

    /**
     * 对bitmap进行缩放
     *
     * @param context context
     * @param bitmap  原始图片
     * @return 缩放后的图片
     */
    public static Bitmap scaleBitmap(Context context, Bitmap bitmap) {
        // Output is at most 24 dp in pixels on each side; smaller bitmaps keep their size.
        if (PatchProxy.isSupport(new Object[]{context, bitmap}, null, changeQuickRedirect, true, 19727, new Class[]{Context.class, Bitmap.class}, Bitmap.class)){
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{context, bitmap}, null, changeQuickRedirect, true, 19727, new Class[]{Context.class, Bitmap.class}, Bitmap.class);
        }
        // Null inputs are returned as they came, so callers may get null back.
        if (bitmap == null || context == null) {
            return bitmap;
        }
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        // Box edge in pixels, e.g. 72 at density 3.
        float maxIconSize = ViewUtils.dpToPx(context, 24);
        float scaledHeight;
        float scaledWidth;
        // A bitmap wider than the box gets the box edge as width and its height scaled by the same
        // factor, so 100x300 in a 72 box becomes 72x216.
        if (width > maxIconSize) {
            scaledHeight = height * maxIconSize / width;
            scaledWidth = maxIconSize;
        } else {
            // Narrower bitmaps keep their size, so a 20x20 bitmap stays 20x20.
            scaledHeight = height;
            scaledWidth = width;
        }
        // A tall 48x144 bitmap scales to 72x216, so the width becomes 72*72/216 = 24 and the output 24x72.
        if (scaledHeight > maxIconSize) {
            // The width shrinks by the factor that would bring the height to the box, keeping the
            // aspect ratio, but scaledHeight itself is not updated, which is why the call below
            // caps it; continuing 72x216, width is 72*72/216 = 24 and height is min(216, 72) = 72.
            scaledWidth = scaledWidth * maxIconSize / scaledHeight;
        }
        try {
            // the height is capped at the icon size
            return Bitmap.createScaledBitmap(bitmap, (int) scaledWidth, (int) Math.min(scaledHeight, maxIconSize), true);
        } catch (OutOfMemoryError error) {
            // When memory for the scaled copy runs out, the original bitmap is returned unscaled.
            return bitmap;
        }
    }

    public static void showView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, 19723, new Class[]{View.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, 19723, new Class[]{View.class}, Void.TYPE);
            return;
        }
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
    }

    public static void hideView(View view, boolean isGone) {
        if (PatchProxy.isSupport(new Object[]{view, new Byte(isGone ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 19725, new Class[]{View.class, Boolean.TYPE}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{view, new Byte(isGone ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 19725, new Class[]{View.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (view == null) {
            return;
        }
        // GONE also frees the view's layout space, while INVISIBLE keeps it.
        if (isGone) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static void showOrHideView(View view, boolean isShow, boolean isGone) {
        if (PatchProxy.isSupport(new Object[]{view, new Byte(isShow ? (byte) 1 : (byte) 0), new Byte(isGone ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 19724, new Class[]{View.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{view, new Byte(isShow ? (byte) 1 : (byte) 0), new Byte(isGone ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 19724, new Class[]{View.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // isGone matters only on the hide path, and both callees ignore a null view.
        if (isShow) {
            showView(view);
        } else {
            hideView(view, isGone);
        }
    }

    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

}
