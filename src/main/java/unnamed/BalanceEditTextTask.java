/*
 * Wraps a BalanceEditText in a Runnable so that running it calls the static
 * BalanceEditText.runDelayedAction on that widget. Both create and run first ask PatchProxy
 * whether a redirect is active and, when one is, return what accessDispatch gives instead of
 * running the code below.
 */
package unnamed;

import com.meituan.android.wallet.widget.BalanceEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BalanceEditTextTask implements Runnable {

    public static ChangeQuickRedirect patchRedirect;

    private final BalanceEditText editText;

    private BalanceEditTextTask(BalanceEditText editText) {
        this.editText = editText;
    }

    public static Runnable create(BalanceEditText editText) {
        // The static factory passes null as the instance and true as the static flag; when
        // redirected, the patch's Runnable is returned in place of a new task.
        if (PatchProxy.isSupport(new Object[]{editText}, null, patchRedirect, true, 25854, new Class[]{BalanceEditText.class}, Runnable.class)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{editText}, null, patchRedirect, true, 25854, new Class[]{BalanceEditText.class}, Runnable.class);
        }
        return new BalanceEditTextTask(editText);
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 25853, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 25853, new Class[0], Void.TYPE);
            return;
        }
        BalanceEditText.runDelayedAction(editText);
    }
}
