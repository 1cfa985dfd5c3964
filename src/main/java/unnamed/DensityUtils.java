/*
 * Converts density-independent pixels to whole screen pixels using the display density of the
 * given Context.
 */
package unnamed;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DensityUtils {
    public static ChangeQuickRedirect patchRedirect;

    public static int dpToPx(Context context, float dpValue) {
        if (PatchProxy.isSupport(new Object[]{context, new Float(dpValue)}, null, patchRedirect, true, 29465, new Class[]{Context.class, Float.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, new Float(dpValue)}, null, patchRedirect, true, 29465, new Class[]{Context.class, Float.TYPE}, Integer.TYPE)).intValue();
        }
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest integer: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (int) ((dpValue * scale) + 0.5F);
    }
}
