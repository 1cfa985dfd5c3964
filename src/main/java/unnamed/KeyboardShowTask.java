/*
 * Defers a scroll on SafeKeyboardController: the task stores the controller given to create and,
 * when run, calls its scrollToLastField, so the scroll happens when the task is executed rather
 * than when it is built.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class KeyboardShowTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final SafeKeyboardController owner;

    private KeyboardShowTask(SafeKeyboardController safeKeyboardController) {
        this.owner = safeKeyboardController;
    }

    public static Runnable create(SafeKeyboardController safeKeyboardController) {
        if (PatchProxy.isSupport(new Object[]{safeKeyboardController}, null, patchRedirect, true, 22515, new Class[]{SafeKeyboardController.class}, Runnable.class)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{safeKeyboardController}, null, patchRedirect, true, 22515, new Class[]{SafeKeyboardController.class}, Runnable.class);
        }
        return new KeyboardShowTask(safeKeyboardController);
    }

    @Override // java.lang.Runnable
    public void run() {
        // A patched run replaces the scroll entirely, and scrollToLastField is then not called
        // here.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22514, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22514, new Class[0], Void.TYPE);
        } else {
            this.owner.scrollToLastField();
        }
    }
}
