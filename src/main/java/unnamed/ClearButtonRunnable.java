/*
 * Wraps EditTextWithClearAndHelpButton.runClearButtonTask as a Runnable bound to one field
 * instance, so it can be posted or scheduled and run later. create and run each defer to a Robust
 * patch when PatchProxy reports one.
 */
package unnamed;

import com.meituan.android.pay.widget.EditTextWithClearAndHelpButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ClearButtonRunnable implements Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final EditTextWithClearAndHelpButton button;

  private ClearButtonRunnable(EditTextWithClearAndHelpButton button) {
    this.button = button;
  }

  public static Runnable create(EditTextWithClearAndHelpButton button) {
    if (PatchProxy.isSupport(new Object[]{button}, null, changeQuickRedirect, true, 27465, new Class[]{EditTextWithClearAndHelpButton.class}, Runnable.class)) {
      return (Runnable) PatchProxy.accessDispatch(new Object[]{button}, null, changeQuickRedirect, true, 27465, new Class[]{EditTextWithClearAndHelpButton.class}, Runnable.class);
    }
    return new ClearButtonRunnable(button);
  }

  @Override
  public void run() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27464, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27464, new Class[0], Void.TYPE);
    } else {
      // The field was captured at create time, so the task acts on that instance however late run
      // is called.
      EditTextWithClearAndHelpButton.runClearButtonTask(button);
    }
  }
}
