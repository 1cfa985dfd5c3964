/*
 * Turns a view click into a call to DialogUtils.onConfirmClicked with the callback and dialog
 * captured when the listener was built. The constructor is private, so instances come from create.
 * Both create and onClick first ask PatchProxy whether a patch is registered in patchRedirect, and
 * when one is they return its dispatched result instead of running their own body.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import unnamed.DialogUtils.Callback2;

public final class ConfirmClickListener2 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final Callback2 callback;
    private final Dialog dialog;

    private ConfirmClickListener2(Callback2 callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Callback2 callback, Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{callback, dialog}, null, patchRedirect, true, 22667, new Class[]{Callback2.class, Dialog.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{callback, dialog}, null, patchRedirect, true, 22667, new Class[]{Callback2.class, Dialog.class}, View.OnClickListener.class);
        }
        return new ConfirmClickListener2(callback, dialog);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 22666, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 22666, new Class[]{View.class}, Void.TYPE);
        } else {
            // The clicked view is forwarded as the third argument, next to both captured fields.
            DialogUtils.onConfirmClicked(this.callback, this.dialog, view);
        }
    }
}
