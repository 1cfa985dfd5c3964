/*
 * Wraps a pending call into SafeKeyboardController as a Runnable, binding the controller and one
 * EditText at creation so the call can run later, such as when it is posted to a view or handler.
 * When run, it passes both stored references to SafeKeyboardController.access$3100.
 */
package unnamed;

import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EditTextRunnable implements Runnable {
    /**
     * Hook checked by the Robust patch runtime; while it holds a patch that accepts a method's id,
     * that method's body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final EditText editText;
    private final SafeKeyboardController owner;

    private EditTextRunnable(SafeKeyboardController safeKeyboardController, EditText editText) {
        this.owner = safeKeyboardController;
        this.editText = editText;
    }

    /**
     * The only way to build an instance, since the constructor is private; both arguments are
     * stored as given, without null checks.
     */
    public static Runnable create(SafeKeyboardController safeKeyboardController, EditText editText) {
        if (PatchProxy.isSupport(new Object[]{safeKeyboardController, editText}, null, patchRedirect, true, 22554, new Class[]{SafeKeyboardController.class, EditText.class}, Runnable.class)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{safeKeyboardController, editText}, null, patchRedirect, true, 22554, new Class[]{SafeKeyboardController.class, EditText.class}, Runnable.class);
        }
        return new EditTextRunnable(safeKeyboardController, editText);
    }

    @Override // java.lang.Runnable
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22553, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22553, new Class[0], Void.TYPE);
        } else {
            SafeKeyboardController.access$3100(this.owner, this.editText);
        }
    }
}
