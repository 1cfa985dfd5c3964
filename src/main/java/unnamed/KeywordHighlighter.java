package unnamed;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

/**
 * Hot words written as "plain {marked} plain": the braced part is shown highlighted and the braces
 * dropped. A word without braces is shown as it is.
 */
public final class KeywordHighlighter {

    private static final int COLOR = 0xFFFB4E44;

    private KeywordHighlighter() {
    }

    public static CharSequence highlight(String word) {
        int start = word.indexOf('{');
        int end = word.indexOf('}', start + 1);
        if (start < 0 || end < 0) {
            return word;
        }
        SpannableString text = new SpannableString(word.substring(0, start) + word.substring(start + 1, end) + word.substring(end + 1));
        text.setSpan(new ForegroundColorSpan(COLOR), start, end - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
