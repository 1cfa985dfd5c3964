/*
 * Consumer that forwards each error it receives to SmsupLoginFragment.CheckSms.handleError,
 * together with the CheckSms bound when the instance was made. Objects come only from create,
 * because the constructor is private; both create and call first let a registered patch take over
 * and return early.
 */
package unnamed;

import com.meituan.passport.SmsupLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmsCheckErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The CheckSms passed as the first argument of every handleError call; it is fixed at
     * construction.
     */
    private final SmsupLoginFragment.CheckSms sms;

    private SmsCheckErrorConsumer(SmsupLoginFragment.CheckSms checkSms) {
        this.sms = checkSms;
    }

    public static Consumer create(SmsupLoginFragment.CheckSms checkSms) {
        if (PatchProxy.isSupport(new Object[]{checkSms}, null, patchRedirect, true, 30479, new Class[]{SmsupLoginFragment.CheckSms.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{checkSms}, null, patchRedirect, true, 30479, new Class[]{SmsupLoginFragment.CheckSms.class}, Consumer.class);
        }
        return new SmsCheckErrorConsumer(checkSms);
    }

    public void call(Object error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, patchRedirect, false, 30478, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, patchRedirect, false, 30478, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The value is cast to Throwable, so a non-Throwable fails with ClassCastException before
        // handleError runs.
        SmsupLoginFragment.CheckSms.handleError(this.sms, (Throwable) error);
    }
}
