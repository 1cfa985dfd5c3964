package unnamed;

import android.graphics.Rect;
import android.view.View;

/** Where a view shows on the screen. */
public final class ViewVisibilityUtils {
    private ViewVisibilityUtils() {
    }

    public static Rect getVisibleRect(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect;
    }

    /** Whether any part of the view shows on the screen. */
    public static boolean isVisible(View view) {
        return view.getGlobalVisibleRect(new Rect());
    }
}
