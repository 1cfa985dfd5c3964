/*
 * Stateless singleton Function that hands each CharSequence to
 * SmsupLoginFragment.CheckMobile.checkText and returns that result, unless a patch registered for
 * this method takes over the call.
 */
package unnamed;

import com.meituan.passport.SmsupLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StringCheckFunction implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private static final StringCheckFunction INSTANCE = new StringCheckFunction();

    private StringCheckFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    public Object call(Object text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, patchRedirect, false, 31278, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{text}, this, patchRedirect, false, 31278, new Class[]{Object.class}, Object.class);
        }
        // The input must be a CharSequence, such as a String, or null; other types throw
        // ClassCastException.
        return SmsupLoginFragment.CheckMobile.checkText((CharSequence) text);
    }
}
