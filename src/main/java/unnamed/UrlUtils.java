package unnamed;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * URL and intent helpers of the web container.
 */
public final class UrlUtils {
    /** The photo picker screen; it returns the chosen pictures' file URIs in the extra "results". */
    public static final String ACTION_PHOTO_SELECT = "com.meituan.android.intent.action.photo_select";

    private UrlUtils() {
    }

    /**
     * The picker for at most maxCount pictures, titled title, with the pictures already chosen
     * checked and the given text on its done button (both may be null).
     */
    public static Intent buildPhotoSelectIntent(int maxCount, String title, ArrayList<Uri> selected, String doneText) {
        Intent intent = new Intent(ACTION_PHOTO_SELECT);
        intent.putExtra("max_count", maxCount);
        intent.putExtra("title", title);
        if (selected != null) {
            intent.putExtra("selected", selected);
        }
        if (doneText != null) {
            intent.putExtra("done_text", doneText);
        }
        return intent;
    }

    /** A page of the trusted hosts (e.g. opened from a push) needs the user's token and city. */
    public static boolean needsAccountParams(String url) {
        return TitansEnv.isUrlAllowed(url);
    }
}
