/*
 * Stateless function that passes its input, as a Void, to CheckMobile.mapClick and returns the
 * result. One shared instance serves all callers, and a patch on redirect can replace call.
 */
package unnamed;

import com.meituan.passport.SmsupLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CheckMobileVoidFunc implements Function {
    public static Function instance() {
        return CheckMobileVoidFunc.INSTANCE;
    }

    private CheckMobileVoidFunc() {
    }

    /**
     * No fields, so this one eager instance is handed out by every instance() call.
     */
    private static final CheckMobileVoidFunc INSTANCE = new CheckMobileVoidFunc();

    @Override
    public Object call(Object aVoid) {
        if (PatchProxy.isSupport(new Object[]{aVoid}, this, redirect, false, 30221, new Class[]{Object.class}, Object.class)) { return (Object)PatchProxy.accessDispatch(new Object[]{aVoid}, this, redirect, false, 30221, new Class[]{Object.class}, Object.class); }
        // Void cannot be instantiated, so null is the only input that passes this cast; any other
        // object throws ClassCastException.
        return SmsupLoginFragment.CheckMobile.mapClick((Void) aVoid);
    }
    public static ChangeQuickRedirect redirect;
}
