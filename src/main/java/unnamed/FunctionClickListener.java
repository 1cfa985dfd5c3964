/*
 * Forwards a view click to DialogUtils.onFunctionClicked, passing along the callback and dialog
 * fixed at construction. Only the static create factory can build one, since the constructor is
 * private. create and onClick each check PatchProxy against patchRedirect first and hand off to
 * the registered patch when there is one, skipping their own body.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import unnamed.DialogUtils.Callback2;

public final class FunctionClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final Callback2 callback;
    private final Dialog dialog;

    private FunctionClickListener(Callback2 callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Callback2 callback, Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{callback, dialog}, null, patchRedirect, true, 22799, new Class[]{Callback2.class, Dialog.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{callback, dialog}, null, patchRedirect, true, 22799, new Class[]{Callback2.class, Dialog.class}, View.OnClickListener.class);
        }
        // Each call makes a new listener and nothing is cached, so two calls with the same
        // arguments give distinct objects.
        return new FunctionClickListener(callback, dialog);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 22798, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 22798, new Class[]{View.class}, Void.TYPE);
        } else {
            DialogUtils.onFunctionClicked(this.callback, this.dialog, view);
        }
    }
}
