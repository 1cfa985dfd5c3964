/*
 * View.OnClickListener that binds a LoginUserNoExist together with a LoginFragmentFactory and
 * sends each click, with the clicked view, to the static LoginUserNoExist.onFactoryViewClick.
 * Unlike LoginUserNoExistViewClick, it also captures the factory, so of() must be given both
 * objects, and both reach the handler as given.
 */
package unnamed;

import android.view.View;

import com.meituan.passport.dialogs.DynamicAlertDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginUserNoExistCicViewClick implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;
    private final DynamicAlertDialogFragment.LoginUserNoExist exist;
    /**
     * Second captured value, stored as given and not checked for null here.
     */
    private final LoginFragmentFactory handler;

    private LoginUserNoExistCicViewClick(DynamicAlertDialogFragment.LoginUserNoExist exist, LoginFragmentFactory handler) {
        this.exist = exist;
        this.handler = handler;
    }

    public static View.OnClickListener of(DynamicAlertDialogFragment.LoginUserNoExist exist, LoginFragmentFactory handler) {
        // Both captured objects are passed in order, with the matching classes in the type array,
        // so a patch sees the same two-argument static signature.
        if (PatchProxy.isSupport(new Object[]{exist, handler}, null, patchRedirect, true, 31104, new Class[]{DynamicAlertDialogFragment.LoginUserNoExist.class, LoginFragmentFactory.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{exist, handler}, null, patchRedirect, true, 31104, new Class[]{DynamicAlertDialogFragment.LoginUserNoExist.class, LoginFragmentFactory.class}, View.OnClickListener.class);
        } else {
            return new LoginUserNoExistCicViewClick(exist, handler);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 31103, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 31103, new Class[]{View.class}, Void.TYPE);
        } else {
            // Arguments go in a fixed order: exist, then handler, then the clicked view.
            DynamicAlertDialogFragment.LoginUserNoExist.onFactoryViewClick(exist, handler, view);
        }
    }
}
