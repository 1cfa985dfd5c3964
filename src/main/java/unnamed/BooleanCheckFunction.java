/*
 * Stateless singleton Function that hands each Boolean input to
 * SmsupLoginFragment.CheckMobile.mapFlag and returns its result; with no fields besides the shared
 * instance, one object serves every caller.
 */
package unnamed;

import com.meituan.passport.SmsupLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BooleanCheckFunction implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private static final BooleanCheckFunction INSTANCE = new BooleanCheckFunction();

    private BooleanCheckFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    public Object call(Object valid) {
        // When PatchProxy reports a patch for this method, the patched result is returned and the
        // body below is skipped.
        if (PatchProxy.isSupport(new Object[]{valid}, this, patchRedirect, false, 31742, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{valid}, this, patchRedirect, false, 31742, new Class[]{Object.class}, Object.class);
        }
        // The input must be a Boolean or null; any other type throws ClassCastException here.
        return SmsupLoginFragment.CheckMobile.mapFlag((Boolean) valid);
    }
}
