/*
 * DialogInterface.OnClickListener that captures a LoginUserNoExist and a LoginFragmentFactory. On
 * each button press it sends both, plus the dialog and button id, to the static
 * LoginUserNoExist.onDialogButtonClick. It pairs with LoginUserNoExistCicViewClick, which carries
 * the same two objects for view clicks.
 */
package unnamed;

import android.content.DialogInterface;

import com.meituan.passport.dialogs.DynamicAlertDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginUserNoExistDialogClick implements DialogInterface.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;
    private final DynamicAlertDialogFragment.LoginUserNoExist exist;
    /**
     * Kept alongside exist for the listener's whole life and passed to the handler on every press.
     */
    private final LoginFragmentFactory handler;

    private LoginUserNoExistDialogClick(DynamicAlertDialogFragment.LoginUserNoExist exist, LoginFragmentFactory handler) {
        this.exist = exist;
        this.handler = handler;
    }

    public static DialogInterface.OnClickListener of(DynamicAlertDialogFragment.LoginUserNoExist exist, LoginFragmentFactory handler) {
        // As with the other static factories, PatchProxy receives a null target and the true flag,
        // and the two-entry type array must match the two arguments.
        if (PatchProxy.isSupport(new Object[]{exist, handler}, null, patchRedirect, true, 31129, new Class[]{DynamicAlertDialogFragment.LoginUserNoExist.class, LoginFragmentFactory.class}, DialogInterface.OnClickListener.class)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[]{exist, handler}, null, patchRedirect, true, 31129, new Class[]{DynamicAlertDialogFragment.LoginUserNoExist.class, LoginFragmentFactory.class}, DialogInterface.OnClickListener.class);
        } else {
            return new LoginUserNoExistDialogClick(exist, handler);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, 31128, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            // which is boxed with new Integer for the argument array, while Integer.TYPE keeps the
            // declared parameter primitive in the type array.
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, 31128, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
        } else {
            // No button filtering happens here; every press reaches the handler along with its
            // which value.
            DynamicAlertDialogFragment.LoginUserNoExist.onDialogButtonClick(exist, handler, dialog, which);
        }
    }
}
