/*
 * Consumer that passes each Long tick to SmsupLoginFragment.CheckSms.handleTick, together with a
 * CheckSms and a TextView bound at creation. The instance keeps a strong reference to the
 * TextView, so the view stays reachable for as long as this consumer is reachable.
 */
package unnamed;

import android.widget.TextView;

import com.meituan.passport.SmsupLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmsCheckTextLongConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final SmsupLoginFragment.CheckSms sms;
    /**
     * The view handed to handleTick on every tick; it is never replaced after construction.
     */
    private final TextView textView;

    private SmsCheckTextLongConsumer(SmsupLoginFragment.CheckSms checkSms, TextView textView) {
        this.sms = checkSms;
        this.textView = textView;
    }

    /**
     * No argument is checked, so a null CheckSms or TextView is stored as given and only reaches
     * handleTick later.
     */
    public static Consumer create(SmsupLoginFragment.CheckSms checkSms, TextView textView) {
        if (PatchProxy.isSupport(new Object[]{checkSms, textView}, null, patchRedirect, true, 31250, new Class[]{SmsupLoginFragment.CheckSms.class, TextView.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{checkSms, textView}, null, patchRedirect, true, 31250, new Class[]{SmsupLoginFragment.CheckSms.class, TextView.class}, Consumer.class);
        }
        return new SmsCheckTextLongConsumer(checkSms, textView);
    }

    public void call(Object tick) {
        if (PatchProxy.isSupport(new Object[]{tick}, this, patchRedirect, false, 31249, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tick}, this, patchRedirect, false, 31249, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // A non-Long tick throws ClassCastException before handleTick runs.
        SmsupLoginFragment.CheckSms.handleTick(this.sms, this.textView, (Long) tick);
    }
}
