/*
 * Regroups the text of a watched TextView on every change into a first group of three characters
 * followed by groups of four, and writes it back with setText. Because setText fires onTextChanged
 * again, a flag makes the next call a no-op. For an EditText target it also moves the cursor to
 * account for added or removed spaces. Each method first lets an installed PatchProxy redirect
 * replace its body.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class CardNumberFormatWatcher implements TextWatcher {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set just before setText so the re-entrant callback it triggers is swallowed and the flag is
     * cleared; without it formatting would recurse.
     */
    private boolean skipNextChange = false;
    /**
     * Held weakly so the watcher does not keep the view alive; once the view is collected,
     * formatting still runs but nothing is written.
     */
    private WeakReference<TextView> viewRef;

    public CardNumberFormatWatcher(TextView textView) {
        this.viewRef = new WeakReference<>(textView);
    }

    private TextView getTargetView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 27925, new Class[0], TextView.class)) {
            return (TextView) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 27925, new Class[0], TextView.class);
        }
        return this.viewRef.get();
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    // Regroups the digits as "XXX XXXX XXXX ..." and moves the cursor past inserted or removed spaces.
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (PatchProxy.isSupport(new Object[]{charSequence, new Integer(start), new Integer(before), new Integer(count)}, this, quickRedirect, false, 27924, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{charSequence, new Integer(start), new Integer(before), new Integer(count)}, this, quickRedirect, false, 27924, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (this.skipNextChange) {
            this.skipNextChange = false;
        } else {
            this.skipNextChange = true;
            // Only spaces are removed; any other characters stay in the string and are grouped
            // too.
            String digits = charSequence.toString().replace(" ", "");
            String grouped = "";
            int pos = 0;
            // Example: "1234567890" gives "123 " (pos 3), then "4567 " (pos 7); 7 + 4 < 10 fails,
            // so the tail "890" ends it as "123 4567 890". The strict comparisons keep the tail
            // non-empty, so no trailing space appears.
            if (3 < digits.length()) {
                grouped = grouped + digits.substring(0, 3) + " ";
                pos = 3;
            }
            while (pos + 4 < digits.length()) {
                grouped = grouped + digits.substring(pos, pos + 4) + " ";
                pos += 4;
            }
            String formatted = grouped + digits.substring(pos, digits.length());
            if (getTargetView() != null) {
                getTargetView().setText(formatted);
                if (getTargetView() instanceof EditText) {
                    // Cursor index at the end of the inserted text, measured in the old string; a
                    // paste of several characters jumps to the end instead.
                    int caret = start + count;
                    if (count > 1) {
                        caret = formatted.length();
                    } else if (caret % 5 == 4 && before == 0) {
                        caret++;
                    } else if (caret % 5 == 4) {
                        caret--;
                    }
                    // The index is kept within the new text; should setSelection still throw, the
                    // cursor falls back to 0.
                    try {
                        ((EditText) getTargetView()).setSelection(Math.min(caret, formatted.length()));
                    } catch (Exception e) {
                        ((EditText) getTargetView()).setSelection(0);
                    }
                }
            }
        }
    }

    public void afterTextChanged(Editable s) {
    }
}
