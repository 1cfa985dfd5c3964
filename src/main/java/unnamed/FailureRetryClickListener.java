/*
 * Builds click listeners that carry a SmsupLoginFragment.Failure plus two strings chosen at
 * creation; each onClick hands all three, with the clicked view last, to the static
 * Failure.onRetryClick.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.meituan.passport.SmsupLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FailureRetryClickListener implements OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once in the constructor and final, so each click on this listener reaches the same
     * Failure.
     */
    private final SmsupLoginFragment.Failure failure;
    /**
     * Both strings are fixed at creation; swapping the arguments to create swaps them in every
     * later onRetryClick call.
     */
    private final String first;
    private final String second;

    private FailureRetryClickListener(SmsupLoginFragment.Failure failure, String first, String second) {
        this.failure = failure;
        this.first = first;
        this.second = second;
    }

    public static OnClickListener create(SmsupLoginFragment.Failure failure, String first, String second) {
        // Static factory, so PatchProxy gets null as its target; a redirected call returns
        // whatever listener accessDispatch yields instead of constructing one.
        if (PatchProxy.isSupport(new Object[]{failure, first, second}, null, patchRedirect, true, 31785, new Class[]{SmsupLoginFragment.Failure.class, String.class, String.class}, OnClickListener.class)) {
            return (OnClickListener) PatchProxy.accessDispatch(new Object[]{failure, first, second}, null, patchRedirect, true, 31785, new Class[]{SmsupLoginFragment.Failure.class, String.class, String.class}, OnClickListener.class);
        }
        return new FailureRetryClickListener(failure, first, second);
    }

    @Override
    public void onClick(View view) {
        // A redirected click returns right after dispatch, so onRetryClick does not run for it.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 31784, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 31784, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Argument order is Failure, first, second, then view, mirroring the order given to
        // create.
        SmsupLoginFragment.Failure.onRetryClick(this.failure, this.first, this.second, view);
    }
}
