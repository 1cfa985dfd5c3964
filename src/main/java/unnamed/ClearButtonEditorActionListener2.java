/*
 * Forwards editor actions from a TextView to the static
 * EditTextWithClearButton.handleEditorAction, passing the EditTextWithClearButton captured at
 * creation along with the view, action id and key event. The listener holds no other state; both
 * create and onEditorAction can be taken over by PatchProxy.accessDispatch when
 * PatchProxy.isSupport says so.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.meituan.android.wallet.widget.EditTextWithClearButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ClearButtonEditorActionListener2 implements OnEditorActionListener {

    public static ChangeQuickRedirect patchRedirect;

    private final EditTextWithClearButton button;

    private ClearButtonEditorActionListener2(EditTextWithClearButton button) {
        this.button = button;
    }

    public static OnEditorActionListener create(EditTextWithClearButton button) {
        if (PatchProxy.isSupport(new Object[]{button}, null, patchRedirect, true, 25864, new Class[]{EditTextWithClearButton.class}, OnEditorActionListener.class)) {
            return (OnEditorActionListener) PatchProxy.accessDispatch(new Object[]{button}, null, patchRedirect, true, 25864, new Class[]{EditTextWithClearButton.class}, OnEditorActionListener.class);
        }
        return new ClearButtonEditorActionListener2(button);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        // keyEvent is passed through as given and may be null, since TextView supplies none for
        // IME actions; its declared type stays KeyEvent.class in the signature array either way.
        if (PatchProxy.isSupport(new Object[]{v, new Integer(actionId), keyEvent}, this, patchRedirect, false, 25863, new Class[]{TextView.class, int.class, KeyEvent.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{v, new Integer(actionId), keyEvent}, this, patchRedirect, false, 25863, new Class[]{TextView.class, int.class, KeyEvent.class}, Boolean.TYPE);
        }
        return EditTextWithClearButton.handleEditorAction(button, v, actionId, keyEvent);
    }
}
