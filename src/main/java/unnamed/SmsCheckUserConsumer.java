/*
 * Consumer that delivers each User it receives to SmsupLoginFragment.CheckSms.handleUser, along
 * with the CheckSms bound in create. As in the other consumers here, each entry point first asks
 * PatchProxy whether a patch is registered and, if so, runs the patch and returns early.
 */
package unnamed;

import com.meituan.passport.SmsupLoginFragment;
import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmsCheckUserConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The CheckSms given to handleUser as its first argument; it is fixed at construction.
     */
    private final SmsupLoginFragment.CheckSms sms;

    private SmsCheckUserConsumer(SmsupLoginFragment.CheckSms checkSms) {
        this.sms = checkSms;
    }

    public static Consumer create(SmsupLoginFragment.CheckSms checkSms) {
        if (PatchProxy.isSupport(new Object[]{checkSms}, null, patchRedirect, true, 31205, new Class[]{SmsupLoginFragment.CheckSms.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{checkSms}, null, patchRedirect, true, 31205, new Class[]{SmsupLoginFragment.CheckSms.class}, Consumer.class);
        }
        return new SmsCheckUserConsumer(checkSms);
    }

    public void call(Object user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, patchRedirect, false, 31204, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, patchRedirect, false, 31204, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The value is cast to User: any other type throws ClassCastException, while null is
        // passed on as is.
        SmsupLoginFragment.CheckSms.handleUser(this.sms, (User) user);
    }
}
