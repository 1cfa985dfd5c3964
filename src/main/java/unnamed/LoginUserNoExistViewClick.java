/*
 * View.OnClickListener bound to a single LoginUserNoExist that passes each click and its view to
 * the static LoginUserNoExist.onViewClick. Unlike the other two LoginUserNoExist listeners, it
 * carries no factory, so only the captured object and the view reach the handler.
 */
package unnamed;

import android.view.View;

import com.meituan.passport.dialogs.DynamicAlertDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginUserNoExistViewClick implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;
    private final DynamicAlertDialogFragment.LoginUserNoExist exist;

    private LoginUserNoExistViewClick(DynamicAlertDialogFragment.LoginUserNoExist exist) {
        this.exist = exist;
    }

    public static View.OnClickListener of(DynamicAlertDialogFragment.LoginUserNoExist exist) {
        // PatchProxy is asked first; without a redirect, a new listener is built around the given
        // object.
        if (PatchProxy.isSupport(new Object[]{exist}, null, patchRedirect, true, 31077, new Class[]{DynamicAlertDialogFragment.LoginUserNoExist.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{exist}, null, patchRedirect, true, 31077, new Class[]{DynamicAlertDialogFragment.LoginUserNoExist.class}, View.OnClickListener.class);
        } else {
            return new LoginUserNoExistViewClick(exist);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 31076, new Class[]{View.class}, Void.TYPE)) {
            // A matching redirect replaces the whole click handling, and onViewClick is not
            // called.
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 31076, new Class[]{View.class}, Void.TYPE);
        } else {
            DynamicAlertDialogFragment.LoginUserNoExist.onViewClick(exist, view);
        }
    }
}
