/*
 * Defers a scroll on SafeKeyboardController: the task keeps the controller it was created with
 * and, when run, calls its scrollToCurrentField. Instances come only from create, so the
 * controller reference is fixed for the task's life.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class KeyboardHideTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final SafeKeyboardController owner;

    private KeyboardHideTask(SafeKeyboardController safeKeyboardController) {
        this.owner = safeKeyboardController;
    }

    public static Runnable create(SafeKeyboardController safeKeyboardController) {
        // When a patch is installed and accepts this id, the patched factory's result is returned
        // in place of a new task.
        if (PatchProxy.isSupport(new Object[]{safeKeyboardController}, null, patchRedirect, true, 22519, new Class[]{SafeKeyboardController.class}, Runnable.class)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{safeKeyboardController}, null, patchRedirect, true, 22519, new Class[]{SafeKeyboardController.class}, Runnable.class);
        }
        return new KeyboardHideTask(safeKeyboardController);
    }

    @Override // java.lang.Runnable
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22518, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22518, new Class[0], Void.TYPE);
        } else {
            this.owner.scrollToCurrentField();
        }
    }
}
