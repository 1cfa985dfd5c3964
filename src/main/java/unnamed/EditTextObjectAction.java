/*
 * Consumer bound to one EditText: each call passes that view and the raw value, with no cast, to
 * CaptchaDialogFragment.applyToEditText.
 */
package unnamed;

import android.widget.EditText;

import com.meituan.passport.dialogs.CaptchaDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EditTextObjectAction implements Consumer {

    public static ChangeQuickRedirect patchRedirect;
    private final EditText editText;

    private EditTextObjectAction(EditText editText) {
        this.editText = editText;
    }

    public static Consumer of(EditText editText) {
        // The factory is static so that PatchProxy can swap in another Consumer; without a
        // redirect, each call builds a new instance and no instance is shared.
        if (PatchProxy.isSupport(new Object[]{editText}, null, patchRedirect, true, 31136, new Class[]{EditText.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{editText}, null, patchRedirect, true, 31136, new Class[]{EditText.class}, Consumer.class);
        } else {
            return new EditTextObjectAction(editText);
        }
    }

    public void call(Object t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, patchRedirect, false, 31135, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, patchRedirect, false, 31135, new Class[]{Object.class}, Void.TYPE);
        } else {
            // There is no cast here, so any value is accepted and type checks are left to
            // applyToEditText.
            CaptchaDialogFragment.applyToEditText(editText, t);
        }
    }
}
