/*
 * Adapts TextView.OnEditorActionListener to the static
 * EditTextWithClearAndHelpButton.handleEditorAction, binding one field instance through create.
 * When the Robust PatchProxy reports a patch for a method, the patch's result is returned in place
 * of the body.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.meituan.android.pay.widget.EditTextWithClearAndHelpButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ClearButtonEditorActionListener implements TextView.OnEditorActionListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final EditTextWithClearAndHelpButton button;

  private ClearButtonEditorActionListener(EditTextWithClearAndHelpButton button) {
    this.button = button;
  }

  /**
   * The private constructor behind this factory keeps construction under the patch check, so a
   * patch can also replace how the listener is built.
   */
  public static TextView.OnEditorActionListener create(EditTextWithClearAndHelpButton button) {
    if (PatchProxy.isSupport(new Object[]{button}, null, changeQuickRedirect, true, 27473, new Class[]{EditTextWithClearAndHelpButton.class}, TextView.OnEditorActionListener.class)) {
      return (TextView.OnEditorActionListener) PatchProxy.accessDispatch(new Object[]{button}, null, changeQuickRedirect, true, 27473, new Class[]{EditTextWithClearAndHelpButton.class}, TextView.OnEditorActionListener.class);
    }
    return new ClearButtonEditorActionListener(button);
  }

  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // actionId is boxed into an Integer because PatchProxy takes an Object array; the patch's
    // Boolean result is unboxed back to a boolean.
    if (PatchProxy.isSupport(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 27472, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
      return ((Boolean) PatchProxy.accessDispatch(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 27472, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
    }
    // The result is returned unchanged; under the TextView contract, true marks the editor action
    // as consumed.
    return EditTextWithClearAndHelpButton.handleEditorAction(button, v, actionId, event);
  }
}
