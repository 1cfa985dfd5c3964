/*
 * Builds click listeners that carry a SmsupLoginFragment.SendSms plus two strings fixed at
 * creation; each onClick passes all three, with the clicked view last, to the static
 * SendSms.onRetryClick.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.meituan.passport.SmsupLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SendSmsRetryClickListener implements OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once in the constructor and final, so each click on this listener reaches the same
     * SendSms.
     */
    private final SmsupLoginFragment.SendSms sendSms;
    /**
     * Both strings are captured at creation; swapping the arguments to create swaps them in every
     * later onRetryClick call.
     */
    private final String first;
    private final String second;

    private SendSmsRetryClickListener(SmsupLoginFragment.SendSms sendSms, String first, String second) {
        this.sendSms = sendSms;
        this.first = first;
        this.second = second;
    }

    public static OnClickListener create(SmsupLoginFragment.SendSms sendSms, String first, String second) {
        // Static factory, so PatchProxy gets null as its target; a redirected call returns the
        // listener from accessDispatch instead of constructing one.
        if (PatchProxy.isSupport(new Object[]{sendSms, first, second}, null, patchRedirect, true, 30499, new Class[]{SmsupLoginFragment.SendSms.class, String.class, String.class}, OnClickListener.class)) {
            return (OnClickListener) PatchProxy.accessDispatch(new Object[]{sendSms, first, second}, null, patchRedirect, true, 30499, new Class[]{SmsupLoginFragment.SendSms.class, String.class, String.class}, OnClickListener.class);
        }
        return new SendSmsRetryClickListener(sendSms, first, second);
    }

    @Override
    public void onClick(View view) {
        // A redirected click returns right after dispatch, so onRetryClick does not run for it.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 30498, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 30498, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Argument order is SendSms, first, second, then view, mirroring the order given to
        // create.
        SmsupLoginFragment.SendSms.onRetryClick(this.sendSms, this.first, this.second, view);
    }
}
