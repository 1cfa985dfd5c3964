/*
 * Consumer tied to one Step3 that forwards each tips dialog it receives to
 * SignupFragment.Step3.onTipsDialog. It yields no value, so onTipsDialog's side effects are its
 * only result. The private constructor means every instance is built by create, and each carries
 * its own step.
 */
package unnamed;

import com.meituan.passport.SignupFragment;
import com.meituan.passport.dialogs.AlertDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Binds one SignupFragment.Step3 at creation and passes it with each dialog to onTipsDialog.
 */
public final class SignupStep3TipsDialogAction implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final SignupFragment.Step3 step;

    private SignupStep3TipsDialogAction(SignupFragment.Step3 step) {
        this.step = step;
    }

    public static Consumer create(SignupFragment.Step3 step) {
        // Being static, the check passes null as the receiver. A redirect returns its own Consumer
        // rather than a new action.
        if (PatchProxy.isSupport(new Object[]{step}, null, patchRedirect, true, 30457, new Class[]{SignupFragment.Step3.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{step}, null, patchRedirect, true, 30457, new Class[]{SignupFragment.Step3.class}, Consumer.class);
        }
        return new SignupStep3TipsDialogAction(step);
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, 30456, new Class[]{Object.class}, void.class)) {
            // The dispatch result is dropped since call is void. The else branch keeps
            // onTipsDialog from also running after a redirect.
            PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, 30456, new Class[]{Object.class}, void.class);
        } else {
            // Input must be an AlertDialogFragment.SimpleTipsWithKnownButton or null; other types
            // throw ClassCastException.
            SignupFragment.Step3.onTipsDialog(this.step, (AlertDialogFragment.SimpleTipsWithKnownButton) o);
        }
    }
}
