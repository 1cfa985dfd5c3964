/*
 * Forwards a dialog's cancel event, together with the dialog, to ProgressButton.a for the button
 * given to create. The constructor is private, so create is the only way to build one, and it
 * hands the result out as a plain DialogInterface.OnCancelListener.
 */
package unnamed;

import android.content.DialogInterface;

import com.meituan.android.paycommon.lib.widgets.ProgressButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProgressCancelListener implements DialogInterface.OnCancelListener {

    public static ChangeQuickRedirect redirect;

    /**
     * Set once in the constructor and passed with every cancel event.
     */
    private final ProgressButton button;

    private ProgressCancelListener(ProgressButton button) {
        this.button = button;
    }

    public static DialogInterface.OnCancelListener create(ProgressButton button) {
        if ( PatchProxy.isSupport(new Object[]{button}, null, redirect, true, 22399, new Class[]{ProgressButton.class}, DialogInterface.OnCancelListener.class) ) {
            return (DialogInterface.OnCancelListener) PatchProxy.accessDispatch(new Object[]{button}, null, redirect, true, 22399, new Class[]{ProgressButton.class}, DialogInterface.OnCancelListener.class);
        }
        return new ProgressCancelListener(button);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The forwarding call runs unless PatchProxy.isSupport accepts this call, which then goes
        // to PatchProxy.accessDispatch instead.
        if ( !PatchProxy.isSupport(new Object[]{dialog}, this, redirect, false, 22398, new Class[]{DialogInterface.class}, Void.TYPE) ) {
            ProgressButton.a(button, dialog);
        } else {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, redirect, false, 22398, new Class[]{DialogInterface.class}, Void.TYPE);
        }
    }
}
