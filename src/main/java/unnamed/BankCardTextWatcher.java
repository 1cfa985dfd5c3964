/*
 * Groups the digits typed into an EditText as one block of six followed by blocks of eight,
 * separated by single spaces, and then puts the caret back in a sensible place. All the work
 * happens in onTextChanged. The watcher rewrites the text with setText, which fires onTextChanged
 * again, so a flag makes that nested call return at once. The EditText is held weakly, so every
 * use goes through getEditText and is skipped when it returns null.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class BankCardTextWatcher implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held weakly so the watcher does not keep the view alive; get() yields null once the view is
     * collected.
     */
    private WeakReference<EditText> editText;
    // set while the watcher rewrites the text itself, so the resulting callback is skipped
    private boolean selfChanging = false;

    public BankCardTextWatcher(EditText editText) {
        this.editText = new WeakReference(editText);
    }

    private EditText getEditText() {
        // When PatchProxy.isSupport reports a redirect, the result comes from
        // PatchProxy.accessDispatch and the weak reference is not read; the other methods open
        // with the same check.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27900, new Class[0], EditText.class)) {
            return (EditText) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27900, new Class[0], EditText.class);
        }
        return this.editText.get();
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (PatchProxy.isSupport(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 27899, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 27899, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (this.selfChanging) {
            this.selfChanging = false;
            return;
        }
        this.selfChanging = true;
        // Spaces are stripped first, so text that is already grouped is regrouped from plain
        // digits on every edit.
        String digits = s.toString();
        digits = digits.replace(" ", "");
        // first block has six digits, every following block eight
        String formatted;
        int pos;
        if (6 < digits.length()) {
            formatted = "" + digits.substring(0, 6) + " ";
            pos = 6;
        } else {
            formatted = "";
            pos = 0;
        }
        // The strict < keeps the last block out of the loop, so no trailing space is added: 14
        // digits give "123456 78901234" and 15 give "123456 78901234 5".
        for (; pos + 8 < digits.length(); pos += 8) {
            formatted = formatted + digits.substring(pos, pos + 8) + " ";
        }
        String text = formatted + digits.substring(pos, digits.length());
        if (getEditText() != null) {
            getEditText().setText(text);
        }
        // The caret starts right after the changed text, and a paste (count > 1) jumps to the end.
        // Offsets 7 and 16 sit just after the two spaces. Typing the 7th digit at start 6 gives 7,
        // which moves to 8, the end of "123456 7". A delete that lands there steps back one,
        // before the space.
        int caret = start + count;
        if (count > 1) {
            caret = text.length();
        } else if (caret == 7 || caret == 16) {
            if (before == 0) {
                caret++;
            } else {
                caret--;
            }
        }
        if (getEditText() != null) {
            // The offset is kept within the new text; should setSelection still throw, the caret
            // falls back to 0.
            try {
                getEditText().setSelection(Math.min(caret, text.length()));
            } catch (Exception e) {
                getEditText().setSelection(0);
            }
        }
    }

    public void afterTextChanged(Editable editable) {
    }
}
