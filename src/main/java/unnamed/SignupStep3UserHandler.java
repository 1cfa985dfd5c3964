/*
 * Consumer bound to one Step3 that passes each User it receives to
 * SignupFragment.Step3.handleUser, so its effect comes only from that call. Instances are created
 * solely through create, and both create and call give PatchProxy the chance to redirect.
 */
package unnamed;

import com.meituan.passport.SignupFragment;
import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Binds one SignupFragment.Step3 at creation and passes it with each User to handleUser.
 */
public final class SignupStep3UserHandler implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final SignupFragment.Step3 step;

    private SignupStep3UserHandler(SignupFragment.Step3 step) {
        this.step = step;
    }

    public static Consumer create(SignupFragment.Step3 step) {
        // No instance exists yet, so null fills the receiver argument. A redirect's Consumer
        // replaces the new handler.
        if (PatchProxy.isSupport(new Object[]{step}, null, patchRedirect, true, 30936, new Class[]{SignupFragment.Step3.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{step}, null, patchRedirect, true, 30936, new Class[]{SignupFragment.Step3.class}, Consumer.class);
        }
        return new SignupStep3UserHandler(step);
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, 30935, new Class[]{Object.class}, void.class)) {
            // The redirect's return value is ignored, and the else branch prevents handleUser from
            // running as well.
            PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, 30935, new Class[]{Object.class}, void.class);
        } else {
            // A non-User input throws ClassCastException. Null is passed on to handleUser with the
            // bound step.
            SignupFragment.Step3.handleUser(this.step, (User) o);
        }
    }
}
