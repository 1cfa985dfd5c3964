/*
 * Function that turns a Throwable into the result of SmsupLoginFragment.CheckSms.mapErrorForTexts,
 * supplying a CheckSms and two strings bound once in create. The fields are final, so the same
 * three values are reused for every error this instance maps.
 */
package unnamed;

import com.meituan.passport.SmsupLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmsCheckStringsThrowableFunction implements Function {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * first and second keep the order given to create and reach mapErrorForTexts in that same
     * order, so swapping them at the call site swaps their roles there.
     */
    private final SmsupLoginFragment.CheckSms sms;
    private final String first;
    private final String second;

    private SmsCheckStringsThrowableFunction(SmsupLoginFragment.CheckSms checkSms, String first, String second) {
        this.sms = checkSms;
        this.first = first;
        this.second = second;
    }

    /**
     * Returns the patched Function when a patch is registered; otherwise a new instance, with no
     * null check on any argument.
     */
    public static Function create(SmsupLoginFragment.CheckSms checkSms, String first, String second) {
        if (PatchProxy.isSupport(new Object[]{checkSms, first, second}, null, patchRedirect, true, 31225, new Class[]{SmsupLoginFragment.CheckSms.class, String.class, String.class}, Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{checkSms, first, second}, null, patchRedirect, true, 31225, new Class[]{SmsupLoginFragment.CheckSms.class, String.class, String.class}, Function.class);
        }
        return new SmsCheckStringsThrowableFunction(checkSms, first, second);
    }

    public Object call(Object error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, patchRedirect, false, 31224, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{error}, this, patchRedirect, false, 31224, new Class[]{Object.class}, Object.class);
        }
        // The arguments go to mapErrorForTexts as sms, first, second, then the error cast to
        // Throwable; a non-Throwable fails with ClassCastException.
        return SmsupLoginFragment.CheckSms.mapErrorForTexts(this.sms, this.first, this.second, (Throwable) error);
    }
}
