/*
 * Binds a SignupFragment.Step1 to a Consumer of AlertDialogFragment values, so each dialog passed
 * to call is handed, together with the captured step, to Step1.handleDialog. create is the only
 * way to build one, and every instance keeps its own step.
 */
package unnamed;

import com.meituan.passport.SignupFragment;
import com.meituan.passport.dialogs.AlertDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Step1DialogAction implements Consumer {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured at creation and passed as the first argument of every handleDialog call.
     */
    private final SignupFragment.Step1 step;

    private Step1DialogAction(SignupFragment.Step1 step) {
        this.step = step;
    }

    public static Consumer create(SignupFragment.Step1 step) {
        if (PatchProxy.isSupport(new Object[]{step}, null, changeQuickRedirect, true, 30933, new Class[]{SignupFragment.Step1.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{step}, null, changeQuickRedirect, true, 30933, new Class[]{SignupFragment.Step1.class}, Consumer.class);
        } else {
            return new Step1DialogAction(step);
        }
    }

    /**
     * The argument is cast to AlertDialogFragment. A PatchProxy redirect, if reported, runs in
     * place of handleDialog.
     */
    public void call(Object alertDialogFragment) {
        if (PatchProxy.isSupport(new Object[]{alertDialogFragment}, this, changeQuickRedirect, false, 30932, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{alertDialogFragment}, this, changeQuickRedirect, false, 30932, new Class[]{Object.class}, Void.TYPE);
        } else {
            SignupFragment.Step1.handleDialog(this.step, (AlertDialogFragment) alertDialogFragment);
        }
    }
}
