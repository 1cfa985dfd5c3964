/*
 * Consumer bound to one EditText that casts each value to BindPhoneRequest and calls
 * NickSignupFragment.applyRequestToEditText with the field and the request. Apart from the helper
 * it calls, it is built and guarded the same way as the other EditText consumers here.
 */
package unnamed;

import android.widget.EditText;

import com.meituan.passport.NickSignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NickSignupEditTextConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final EditText editText;

    private NickSignupEditTextConsumer(EditText editText) {
        this.editText = editText;
    }

    public static Consumer create(EditText editText) {

        if (PatchProxy.isSupport(new Object[]{editText}, null, patchRedirect, true, 30229, new Class[]{EditText.class}, Consumer.class)) {
            return (Consumer)PatchProxy.accessDispatch(new Object[]{editText}, null, patchRedirect, true, 30229, new Class[]{EditText.class}, Consumer.class);
        } else {
            return new NickSignupEditTextConsumer(editText);
        }
    }

    /**
     * A patch on patchRedirect takes over the whole call. Otherwise a wrongly typed value throws
     * ClassCastException before the helper sees it.
     */
    public void call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, 30228, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, 30228, new Class[]{Object.class}, Void.TYPE);
        } else {
            NickSignupFragment.applyRequestToEditText(this.editText, (BindPhoneRequest) value);
        }
    }
}
