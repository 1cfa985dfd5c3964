/*
 * Turns a SmsupLoginFragment.SendSms into an Android click listener: create captures the SendSms,
 * and each onClick forwards it along with the clicked view to the static SendSms.handleClick.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.meituan.passport.SmsupLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SendSmsClickListener implements OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once in the constructor and final, so every click on one listener goes to the same
     * SendSms object.
     */
    private final SmsupLoginFragment.SendSms sendSms;

    private SendSmsClickListener(SmsupLoginFragment.SendSms sendSms) {
        this.sendSms = sendSms;
    }

    public static OnClickListener create(SmsupLoginFragment.SendSms sendSms) {
        // The factory is static, so PatchProxy gets null as its target; when redirected, the
        // listener returned by accessDispatch replaces a newly built one.
        if (PatchProxy.isSupport(new Object[]{sendSms}, null, patchRedirect, true, 31895, new Class[]{SmsupLoginFragment.SendSms.class}, OnClickListener.class)) {
            return (OnClickListener) PatchProxy.accessDispatch(new Object[]{sendSms}, null, patchRedirect, true, 31895, new Class[]{SmsupLoginFragment.SendSms.class}, OnClickListener.class);
        }
        return new SendSmsClickListener(sendSms);
    }

    @Override
    public void onClick(View view) {
        // After a redirected dispatch the method returns immediately, so handleClick is not called
        // for that click.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 31894, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 31894, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The SendSms goes first and the view second, matching handleClick's parameter order.
        SmsupLoginFragment.SendSms.handleClick(this.sendSms, view);
    }
}
