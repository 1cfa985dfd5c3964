package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.List;

/**
 * Marks the keywords in a search row's text.
 */
public final class TextHighlighter {

    private static final int COLOR = 0xFFFB4E44;

    private TextHighlighter() {
    }

    /**
     * Sets the text with every occurrence of each keyword colored.
     */
    public static void highlight(Context context, TextView view, String text, List<String> keywords) {
        if (text == null) {
            view.setText(null);
            return;
        }
        SpannableString marked = new SpannableString(text);
        for (String keyword : keywords) {
            if (TextUtils.isEmpty(keyword)) {
                continue;
            }
            for (int at = text.indexOf(keyword); at >= 0; at = text.indexOf(keyword, at + keyword.length())) {
                marked.setSpan(new ForegroundColorSpan(COLOR), at, at + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        view.setText(marked);
    }

    /**
     * The width a row's text may take: the screen width less the rows' side paddings (12dp each).
     */
    public static float getAvailableWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels - 24 * context.getResources().getDisplayMetrics().density;
    }
}
