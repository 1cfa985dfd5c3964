/*
 * Adapts a BalanceEditText to TextView.OnEditorActionListener by forwarding each editor action,
 * together with the widget, to the static BalanceEditText.handleEditorAction. The widget is fixed
 * at creation, and both create and onEditorAction defer to PatchProxy.accessDispatch when
 * PatchProxy.isSupport reports a redirect.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.meituan.android.wallet.widget.BalanceEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BalanceEditorActionListener implements OnEditorActionListener {

    public static ChangeQuickRedirect patchRedirect;

    private final BalanceEditText editText;

    private BalanceEditorActionListener(BalanceEditText editText) {
        this.editText = editText;
    }

    public static OnEditorActionListener create(BalanceEditText editText) {
        if (PatchProxy.isSupport(new Object[]{editText}, null, patchRedirect, true, 25928, new Class[]{BalanceEditText.class}, OnEditorActionListener.class)) {
            return (OnEditorActionListener) PatchProxy.accessDispatch(new Object[]{editText}, null, patchRedirect, true, 25928, new Class[]{BalanceEditText.class}, OnEditorActionListener.class);
        }
        return new BalanceEditorActionListener(editText);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        // actionId is boxed into an Integer because the argument array holds objects, while the
        // class array still names int.class so the signature matches the primitive parameter.
        if (PatchProxy.isSupport(new Object[]{v, new Integer(actionId), keyEvent}, this, patchRedirect, false, 25927, new Class[]{TextView.class, int.class, KeyEvent.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{v, new Integer(actionId), keyEvent}, this, patchRedirect, false, 25927, new Class[]{TextView.class, int.class, KeyEvent.class}, Boolean.TYPE);
        }
        // The returned boolean is handleEditorAction's answer, which Android takes as whether the
        // action was consumed.
        return BalanceEditText.handleEditorAction(editText, v, actionId, keyEvent);
    }
}
