/*
 * Action1 that writes each incoming value, cast to String, into one EditText via setText. The view
 * is captured by of() and fixed for the instance's life.
 */
package unnamed;

import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EditTextSetter implements Action1 {
    /**
     * Hook that PatchProxy reads; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final EditText editText;

    private EditTextSetter(EditText editText) {
        this.editText = editText;
    }

    public static Action1 of(EditText editText) {
        if (PatchProxy.isSupport(new Object[]{editText}, null, changeQuickRedirect, true, 30736, new Class[]{EditText.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{editText}, null, changeQuickRedirect, true, 30736, new Class[]{EditText.class}, Action1.class);
        }
        return new EditTextSetter(editText);
    }

    public void call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 30735, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 30735, new Class[]{Object.class}, Void.TYPE);
            // Stops the original setText from also running after the patch.
            return;
        }
        // Android views must be touched on the main thread, so values should arrive on it; a
        // non-String fails the cast.
        editText.setText((String) value);
    }
}
