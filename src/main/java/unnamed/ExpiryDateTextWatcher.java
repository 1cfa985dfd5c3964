/*
 * Formats an expiry field as MM/YY while the user types: after removing spaces and slashes, four
 * or more characters become the first two, a slash and the next two, and shorter input is written
 * back without them. Like CardNumberTextWatcher, it uses ignoreChange to skip the callback fired
 * by its own setText and holds the view weakly.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class ExpiryDateTextWatcher
implements TextWatcher {
    /**
     * Same PatchProxy guard as in BankInfoRenderer: a reported replacement runs instead of the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // Set while our own setText call re-enters onTextChanged.
    private boolean ignoreChange = false;
    /**
     * Weak, so getView returns null once the view is gone; each use checks it.
     */
    private WeakReference<TextView> viewRef;

    public ExpiryDateTextWatcher(TextView textView) {
        super();
        this.viewRef = new WeakReference<TextView>(textView);
    }

    private TextView getView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27862, new Class[0], TextView.class)) {
            return (TextView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27862, new Class[0], TextView.class);
        }
        return this.viewRef.get();
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (PatchProxy.isSupport(new Object[]{charSequence, start, before, count}, this, changeQuickRedirect, false, 27861, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{charSequence, start, before, count}, this, changeQuickRedirect, false, 27861, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Swallows the single nested callback caused by setText below.
        if (this.ignoreChange) {
            this.ignoreChange = false;
            return;
        }
        this.ignoreChange = true;
        // Slashes are removed first, so text under four characters loses its slash: deleting from
        // "12/25" to "12/2" writes back "122".
        String digits = charSequence.toString().replace(" ", "").replace("/", "");
        String formatted;
        // Fewer than four digits stay as typed.
        if (digits.length() < 4) {
            formatted = digits;
        } else {
            // Only the first four characters are used and any further input is dropped, so
            // "12/253" becomes "12/25".
            String month = digits.substring(0, 2);
            String year = digits.substring(2, 4);
            StringBuilder builder = new StringBuilder();
            builder.append("");
            builder.append(month);
            builder.append("/");
            builder.append(year);
            formatted = builder.toString();
        }
        if (this.getView() != null) {
            this.getView().setText((CharSequence)formatted);
            // Only an EditText gets its cursor moved, always to the end of the formatted text,
            // wherever the edit happened.
            if (this.getView() instanceof EditText) {
                ((EditText)this.getView()).setSelection(formatted.length());
            }
        }
    }
}
