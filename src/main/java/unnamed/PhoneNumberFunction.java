/*
 * Exposes BindPhoneActivity.checkPhoneNumber as a shared Function: call casts its argument to
 * CharSequence and returns the check's result, unless PatchProxy redirects the call.
 */
package unnamed;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhoneNumberFunction implements Function {

    public static ChangeQuickRedirect patchRedirect;

    private static final PhoneNumberFunction instance = new PhoneNumberFunction();

    private PhoneNumberFunction() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object call(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, patchRedirect, false, 32000, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{object}, this, patchRedirect, false, 32000, new Class[]{Object.class}, Object.class);
        }
        // Any non-CharSequence argument throws ClassCastException here; a null passes the cast and
        // reaches checkPhoneNumber as is.
        return BindPhoneActivity.checkPhoneNumber((CharSequence) object);
    }
}
