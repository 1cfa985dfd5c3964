package unnamed;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * Colors sent by the server as text.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * The color of a "#RRGGBB" or "#AARRGGBB" text, or the fallback for an empty or malformed one.
     */
    public static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
