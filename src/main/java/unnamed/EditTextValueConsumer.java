/*
 * Consumer bound to one EditText that forwards every value, uncast, to
 * NickSignupFragment.updateEditText together with that field. Unlike the casting consumers, no
 * type check happens here, so only the helper decides what the value may be.
 */
package unnamed;

import android.widget.EditText;

import com.meituan.passport.NickSignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EditTextValueConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final EditText editText;

    /**
     * Only create calls this, so every instance gets its field through the factory and its patch
     * check.
     */
    private EditTextValueConsumer(EditText editText) {
        this.editText = editText;
    }

    public static Consumer create(EditText editText) {
        if (PatchProxy.isSupport(new Object[]{editText}, null, patchRedirect, true, 31774, new Class[]{EditText.class}, Consumer.class)) {
            return (Consumer)PatchProxy.accessDispatch(new Object[]{editText}, null, patchRedirect, true, 31774, new Class[]{EditText.class}, Consumer.class);
        } else {
            return new EditTextValueConsumer(editText);
        }
    }

    public void call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, 31773, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, 31773, new Class[]{Object.class}, Void.TYPE);
        } else {
            NickSignupFragment.updateEditText(this.editText, value);
        }

    }
}
