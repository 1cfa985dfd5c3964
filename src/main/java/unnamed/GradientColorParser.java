/*
 * Turns an optional colour spec of the form start:end into a two-element array for a gradient. The
 * caller's defaults are kept when the spec is empty, has fewer than two parts, or holds a colour
 * that Color.parseColor rejects.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GradientColorParser {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Parses "startColor:endColor"; falls back to the given defaults when missing or invalid.
     */
    public static int[] parseGradientColors(String colorSpec, int defaultStart, int defaultEnd) {
        int[] colors;
        if(PatchProxy.isSupport(new Object[]{colorSpec, Integer.valueOf(defaultStart), Integer.valueOf(defaultEnd)}, (Object)null, changeRedirect, true, 25944, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, int[].class)) {
            colors = (int[])PatchProxy.accessDispatch(new Object[]{colorSpec, Integer.valueOf(defaultStart), Integer.valueOf(defaultEnd)}, (Object)null, changeRedirect, true, 25944, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, int[].class);
        } else {
            colors = new int[]{defaultStart, defaultEnd};
            if(!TextUtils.isEmpty(colorSpec)) {
                // The split limit of 3 keeps any text after a second colon in a third part, so
                // "#000000:#FFFFFF:x" still uses the first two; a spec without a colon gives one
                // part and the defaults.
                String[] parts = colorSpec.split(":", 3);
                if(parts.length >= 2) {
                    try {
                        colors[0] = Color.parseColor(parts[0]);
                        colors[1] = Color.parseColor(parts[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Both slots are reset because the first may already hold a parsed colour
                        // when only the second one fails.
                        colors[0] = defaultStart;
                        colors[1] = defaultEnd;
                    }
                }
            }

        }
        return colors;
    }
}
