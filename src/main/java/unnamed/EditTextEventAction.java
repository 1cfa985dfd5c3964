/*
 * Consumer bound to one EditText that passes each incoming Payload2, together with that field, to
 * DynamicLoginFragment.applyPayloadToEditText.
 */
package unnamed;

import android.widget.EditText;

import com.meituan.passport.DynamicLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EditTextEventAction implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final EditText editText;

    private EditTextEventAction(EditText editText) {
        this.editText = editText;
    }

    /**
     * A fresh instance is made for each field unless PatchProxy.isSupport accepts the call and
     * accessDispatch supplies one.
     */
    public static Consumer of(EditText editText) {
        return (!PatchProxy.isSupport(new Object[]{editText}, null, patchRedirect, true, 31518, new Class[]{EditText.class}, Consumer.class)) ? new EditTextEventAction(editText) : (Consumer) PatchProxy.accessDispatch(new Object[]{editText}, null, patchRedirect, true, 31518, new Class[]{EditText.class}, Consumer.class);
    }

    @Override
    public void call(Object o) {
        // Any input other than a Payload2 or null throws ClassCastException; when
        // PatchProxy.isSupport accepts the call, accessDispatch runs instead and
        // applyPayloadToEditText is not called.
        if (!PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, 31517, new Class[]{Object.class}, Void.TYPE)) {
            DynamicLoginFragment.applyPayloadToEditText(editText, (Payload2) o);
        } else {
            PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, 31517, new Class[]{Object.class}, Void.TYPE);
        }
    }
}
