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
     * Held weakly so the watcher does not keep the field alive. Once it is cleared, text and caret
     * are no longer rewritten.
     */
    private WeakReference<EditText> editText;
    // set while the watcher rewrites the text itself, so the resulting callback is skipped
    private boolean selfChanging = false;

    public BankCardTextWatcher(EditText editText) {
        this.editText = new WeakReference(editText);
    }

    private EditText getEditText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27900, new Class[0], EditText.class)) {
            return (EditText) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27900, new Class[0], EditText.class);
        }
        return (EditText) this.editText.get();
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (PatchProxy.isSupport(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 27899, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 27899, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The setText below calls back into this method straight away. The flag makes that echo
        // return at once and resets it for the next real edit.
        if (this.selfChanging) {
            this.selfChanging = false;
            return;
        }
        this.selfChanging = true;
        String charSequence = s.toString();
        charSequence = charSequence.replace(" ", "");
        // first block has six digits, every following block eight
        String str;
        int i2;
        if (6 < charSequence.length()) {
            str = "" + charSequence.substring(0, 6) + " ";
            i2 = 6;
        } else {
            str = "";
            i2 = 0;
        }
        String str2 = str;
        // For example, 19 digits give "622202 02001122 33445". Exactly six digits get no space.
        for (; i2 + 8 < charSequence.length(); i2 += 8) {
            str2 = str2 + charSequence.substring(i2, i2 + 8) + " ";
        }
        String str3 = str2 + charSequence.substring(i2, charSequence.length());
        if (getEditText() != null) {
            getEditText().setText(str3);
        }
        // Pasting more than one character moves the caret to the end.
        int i5 = start + count;
        if (count > 1) {
            i5 = str3.length();
        } else if (i5 == 7 || i5 == 16) {
            if (before == 0) {
                i5++;
            } else {
                i5--;
            }
        }
        if (getEditText() != null) {
            // The offset is kept within the new text; should setSelection still throw, the caret
            // falls back to 0.
            try {
                getEditText().setSelection(Math.min(i5, str3.length()));
            } catch (Exception e) {
                getEditText().setSelection(0);
            }
        }
    }

    public void afterTextChanged(Editable editable) {
    }
}
