/*
 * Action1 bound to an EditText that forwards each value, cast to Void, with that EditText to
 * DynamicLoginFragment.handleTextClick. Unlike the other void actions, the captured object is the
 * view itself, not a fragment.
 */
package unnamed;

import android.widget.EditText;

import com.meituan.passport.DynamicLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EditTextVoidAction implements Action1 {
    /**
     * Patch hook read by PatchProxy; never assigned in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final EditText editText;

    private EditTextVoidAction(EditText editText) {
        this.editText = editText;
    }

    public static Action1 of(EditText editText) {
        // Static factory, so PatchProxy is given null as the receiver.
        if (PatchProxy.isSupport(new Object[]{editText}, null, changeQuickRedirect, true, 30712, new Class[]{EditText.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{editText}, null, changeQuickRedirect, true, 30712, new Class[]{EditText.class}, Action1.class);
        }
        return new EditTextVoidAction(editText);
    }

    public void call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 30711, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 30711, new Class[]{Object.class}, Void.TYPE);
            // The return keeps handleTextClick from also running once a patch has handled the
            // call.
            return;
        }
        DynamicLoginFragment.handleTextClick(editText, (Void) value);
    }
}
