/*
 * Bundles an EditTextWithClearAndHelpButton and a string into a DialogUtils.Callback2. When the
 * dialog reports its action, onAction hands both, together with that dialog, to
 * EditTextWithClearAndHelpButton.onConfirmDialogAction. Before running its own body, each method
 * asks the Robust PatchProxy whether a replacement is registered under its method key, and if so
 * runs that instead.
 */
package unnamed;

import android.app.Dialog;

import com.meituan.android.pay.widget.EditTextWithClearAndHelpButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConfirmDialogCallback implements DialogUtils.Callback2 {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final EditTextWithClearAndHelpButton button;
  private final String text;

  private ConfirmDialogCallback(EditTextWithClearAndHelpButton button, String text) {
    this.button = button;
    this.text = text;
  }

  /**
   * The constructor is private, so instances come only from here; when a patch answers, the
   * callback it returns is used instead of a new one.
   */
  public static DialogUtils.Callback2 create(EditTextWithClearAndHelpButton button, String text) {
    if (PatchProxy.isSupport(new Object[]{button, text}, null, changeQuickRedirect, true, 27271, new Class[]{EditTextWithClearAndHelpButton.class, String.class}, DialogUtils.Callback2.class)) {
      return (DialogUtils.Callback2) PatchProxy.accessDispatch(new Object[]{button, text}, null, changeQuickRedirect, true, 27271, new Class[]{EditTextWithClearAndHelpButton.class, String.class}, DialogUtils.Callback2.class);
    }
    return new ConfirmDialogCallback(button, text);
  }

  @Override
  public void onAction(Dialog dialog) {
    // The else branch matters: when a patch handles the call, the static handler is never invoked.
    if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 27270, new Class[]{Dialog.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, 27270, new Class[]{Dialog.class}, Void.TYPE);
    } else {
      EditTextWithClearAndHelpButton.onConfirmDialogAction(button, text, dialog);
    }
  }
}
