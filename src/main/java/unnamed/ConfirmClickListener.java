/*
 * Provides one shared dialog click listener that closes whichever dialog it is attached to. It
 * hands the dialog to PluginPayHelper.ResultHandler.dismissDialog, which calls dismiss on it; the
 * button code is passed along but not used there.
 */
package unnamed;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    /**
     * patchRedirect
     */
    public static ChangeQuickRedirect patchRedirect;
    
    /**
     * Holds no state, so one eagerly built instance serves every dialog, and the private
     * constructor below keeps it the only one.
     */
    private static final ConfirmClickListener INSTANCE = new ConfirmClickListener();

    private ConfirmClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int dialogCode) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(dialogCode)}, this, patchRedirect, false, 29234, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(dialogCode)}, this, patchRedirect, false, 29234, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        PluginPayHelper.ResultHandler.dismissDialog(dialogInterface, dialogCode);
    }
}
