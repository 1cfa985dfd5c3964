/*
 * Turns a SmsupLoginFragment.Failure into an Android click listener: create captures the Failure,
 * and each onClick forwards that Failure together with the clicked view to the static
 * Failure.handleClick.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.meituan.passport.SmsupLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FailureClickListener implements OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once in the constructor and final, so every click on one listener reaches the same
     * Failure object.
     */
    private final SmsupLoginFragment.Failure failure;

    private FailureClickListener(SmsupLoginFragment.Failure failure) {
        this.failure = failure;
    }

    public static OnClickListener create(SmsupLoginFragment.Failure failure) {
        // The factory is static, so PatchProxy gets null as its target; when redirected, the
        // listener returned by accessDispatch is used instead of a new FailureClickListener.
        if (PatchProxy.isSupport(new Object[]{failure}, null, patchRedirect, true, 31662, new Class[]{SmsupLoginFragment.Failure.class}, OnClickListener.class)) {
            return (OnClickListener) PatchProxy.accessDispatch(new Object[]{failure}, null, patchRedirect, true, 31662, new Class[]{SmsupLoginFragment.Failure.class}, OnClickListener.class);
        }
        return new FailureClickListener(failure);
    }

    @Override
    public void onClick(View view) {
        // After a redirected dispatch the method returns at once, so handleClick is skipped for
        // that click.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 31661, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 31661, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The Failure is passed first and the view second, matching handleClick's parameter order.
        SmsupLoginFragment.Failure.handleClick(this.failure, view);
    }
}
