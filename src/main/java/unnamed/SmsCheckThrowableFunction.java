/*
 * Function that maps a Throwable to the result of SmsupLoginFragment.CheckSms.mapErrorForText,
 * using one CheckSms and one string fixed in create. It is the single-text counterpart of the
 * function that binds two strings: both keep their arguments in final fields and pass them on
 * unchanged with each call.
 */
package unnamed;

import com.meituan.passport.SmsupLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmsCheckThrowableFunction implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private final SmsupLoginFragment.CheckSms sms;
    /**
     * The string forwarded as the second argument of mapErrorForText on every call.
     */
    private final String text;

    private SmsCheckThrowableFunction(SmsupLoginFragment.CheckSms checkSms, String text) {
        this.sms = checkSms;
        this.text = text;
    }

    /**
     * A registered patch may supply the Function in place of the constructor; otherwise no
     * argument is checked, so null values reach mapErrorForText later.
     */
    public static Function create(SmsupLoginFragment.CheckSms checkSms, String text) {
        if (PatchProxy.isSupport(new Object[]{checkSms, text}, null, patchRedirect, true, 31286, new Class[]{SmsupLoginFragment.CheckSms.class, String.class}, Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{checkSms, text}, null, patchRedirect, true, 31286, new Class[]{SmsupLoginFragment.CheckSms.class, String.class}, Function.class);
        }
        return new SmsCheckThrowableFunction(checkSms, text);
    }

    public Object call(Object error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, patchRedirect, false, 31285, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{error}, this, patchRedirect, false, 31285, new Class[]{Object.class}, Object.class);
        }
        // The error is cast to Throwable, so any other type throws ClassCastException here.
        return SmsupLoginFragment.CheckSms.mapErrorForText(this.sms, this.text, (Throwable) error);
    }
}
