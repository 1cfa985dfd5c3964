/*
 * Reformats a card number field into groups of four digits separated by spaces as the user types,
 * and keeps the cursor near where it was. onTextChanged strips spaces, regroups the digits, writes
 * the text back and moves the selection. The ignoreChange flag swallows the nested callback caused
 * by its own setText. The field is held weakly, so each use checks that it is still there.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class CardNumberTextWatcher
implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    private WeakReference<EditText> editTextRef;
    // Set while our own setText call re-enters onTextChanged.
    private boolean ignoreChange = false;

    public CardNumberTextWatcher(EditText editText) {
        super();
        this.editTextRef = new WeakReference<EditText>(editText);
    }

    private EditText getEditText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27908, new Class[0], EditText.class)) {
            return (EditText) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27908, new Class[0], EditText.class);
        }
        return this.editTextRef.get();
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * start + count is where the edit ended. A paste (count > 1) puts the cursor at the end, and a
     * position on a multiple of five, where a space sits, moves one right after an insert or one
     * left after a delete. Typing a fifth digit at start 4 gives 5, which becomes 6, past the
     * space.
     */
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (PatchProxy.isSupport(new Object[]{charSequence, start, before, count}, this, changeQuickRedirect, false, 27907, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{charSequence, start, before, count}, this, changeQuickRedirect, false, 27907, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (this.ignoreChange) {
            this.ignoreChange = false;
            return;
        }
        this.ignoreChange = true;
        String digits = charSequence.toString().replace(" ", "");
        String grouped = "";
        int index = 0;
        // Split the digits into groups of four separated by spaces.
        do {
            // Stops while a full group would have nothing after it, so no trailing space appears:
            // eight digits give "1234 5678".
            if (index + 4 >= digits.length()) break;
            StringBuilder builder = new StringBuilder();
            builder.append(grouped);
            builder.append(digits.substring(index, index + 4));
            builder.append(" ");
            grouped = builder.toString();
            index += 4;
        } while (true);
        StringBuilder builder = new StringBuilder();
        builder.append(grouped);
        builder.append(digits.substring(index, digits.length()));
        String formatted = builder.toString();
        if (this.getEditText() != null) {
            this.getEditText().setText((CharSequence)formatted);
        }
        int selection = start + count;
        if (count > 1) {
            selection = formatted.length();
        } else if (selection % 5 == 0 && selection != 0) {
            selection = before == 0 ? selection + 1 : selection - 1;
        }
        if (this.getEditText() != null) {
            try {
                // Clamped to the new length; if setSelection throws, the cursor falls back to the
                // start.
                this.getEditText().setSelection(Math.min(selection, formatted.length()));
                return;
            }
            catch (Exception exception) {
                this.getEditText().setSelection(0);
                return;
            }
        }
    }
}
