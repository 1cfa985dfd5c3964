/*
 * Consumer that pushes each incoming value into one EditText. It casts the value to
 * BindPhoneRequest and passes both to NickSignupFragment.updateEditTextWithRequest. The EditText
 * is fixed at create time, so one instance serves one field.
 */
package unnamed;

import android.widget.EditText;

import com.meituan.passport.NickSignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EditTextBConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final EditText editText;

    private EditTextBConsumer(EditText editText) {
        this.editText = editText;
    }

    public static Consumer create(EditText editText) {
        if (PatchProxy.isSupport(new Object[]{editText}, null, patchRedirect, true, 31888, new Class[]{EditText.class}, Consumer.class)) {
            return (Consumer)PatchProxy.accessDispatch(new Object[]{editText}, null, patchRedirect, true, 31888, new Class[]{EditText.class}, Consumer.class);
        } else {
            return new EditTextBConsumer(editText);
        }
    }

    /**
     * Returns nothing; any effect is the static helper's. A value of another type throws
     * ClassCastException before the helper runs, while null passes through the cast.
     */
    public void call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, 31887, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, 31887, new Class[]{Object.class}, Void.TYPE);
        } else {
            NickSignupFragment.updateEditTextWithRequest(this.editText, (BindPhoneRequest) value);
        }
    }
}
