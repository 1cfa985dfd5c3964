/*
 * Wraps a SmsupLoginFragment.CheckSms and two strings chosen at creation as a BiFunction; each
 * call adds the two strings it receives and passes all five values, captured ones first, to the
 * static CheckSms.combineStrings, returning its result.
 */
package unnamed;

import com.meituan.passport.SmsupLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmsCheckStringsBiFunction implements BiFunction {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once in the constructor and final, so every call combines values for the same CheckSms.
     */
    private final SmsupLoginFragment.CheckSms sms;
    /**
     * The two captured strings are fixed for the life of the object, while left and right change
     * per call.
     */
    private final String first;
    private final String second;

    private SmsCheckStringsBiFunction(SmsupLoginFragment.CheckSms checkSms, String first, String second) {
        this.sms = checkSms;
        this.first = first;
        this.second = second;
    }

    public static BiFunction create(SmsupLoginFragment.CheckSms checkSms, String first, String second) {
        // Static factory, so PatchProxy gets null as its target; when redirected, the BiFunction
        // from accessDispatch is used instead of a new one.
        if (PatchProxy.isSupport(new Object[]{checkSms, first, second}, null, patchRedirect, true, 30553, new Class[]{SmsupLoginFragment.CheckSms.class, String.class, String.class}, BiFunction.class)) {
            return (BiFunction) PatchProxy.accessDispatch(new Object[]{checkSms, first, second}, null, patchRedirect, true, 30553, new Class[]{SmsupLoginFragment.CheckSms.class, String.class, String.class}, BiFunction.class);
        }
        return new SmsCheckStringsBiFunction(checkSms, first, second);
    }

    public Object call(Object left, Object right) {
        if (PatchProxy.isSupport(new Object[]{left, right}, this, patchRedirect, false, 30552, new Class[]{Object.class, Object.class}, Object.class)) {
            // When redirected, the value from accessDispatch is returned and combineStrings is not
            // called.
            return PatchProxy.accessDispatch(new Object[]{left, right}, this, patchRedirect, false, 30552, new Class[]{Object.class, Object.class}, Object.class);
        }
        // Order is CheckSms, first, second, left, right; a non-null non-String argument throws
        // ClassCastException, while null passes the casts.
        return SmsupLoginFragment.CheckSms.combineStrings(this.sms, this.first, this.second, (String) left, (String) right);
    }
}
