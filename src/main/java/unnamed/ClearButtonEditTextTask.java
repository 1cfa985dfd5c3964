/*
 * Wraps an EditTextWithClearButton in a Runnable whose run calls the static
 * EditTextWithClearButton.runDelayedAction on that widget. As with the other wrappers in this
 * package, create and run first check PatchProxy and let accessDispatch take over when a redirect
 * applies.
 */
package unnamed;

import com.meituan.android.wallet.widget.EditTextWithClearButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ClearButtonEditTextTask implements Runnable {

    public static ChangeQuickRedirect patchRedirect;

    private final EditTextWithClearButton button;

    private ClearButtonEditTextTask(EditTextWithClearButton button) {
        this.button = button;
    }

    public static Runnable create(EditTextWithClearButton button) {
        if (PatchProxy.isSupport(new Object[]{button}, null, patchRedirect, true, 25931, new Class[]{EditTextWithClearButton.class}, Runnable.class)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{button}, null, patchRedirect, true, 25931, new Class[]{EditTextWithClearButton.class}, Runnable.class);
        }
        return new ClearButtonEditTextTask(button);
    }

    @Override
    public void run() {
        // A redirected run returns right after dispatch, so runDelayedAction is skipped entirely.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 25930, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 25930, new Class[0], Void.TYPE);
            return;
        }
        EditTextWithClearButton.runDelayedAction(button);
    }
}
