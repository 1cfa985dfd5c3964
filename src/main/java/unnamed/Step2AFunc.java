/*
 * Provides a shared Function that hands any argument to SignupFragment.Step2.mapObject and returns
 * its result. getInstance returns the single instance made at class load.
 */
package unnamed;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Step2AFunc implements Function {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Step2AFunc INSTANCE = new Step2AFunc();

    private Step2AFunc() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    /**
     * No cast is applied, so any object, null included, reaches mapObject unless PatchProxy
     * redirects.
     */
    public Object call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 30325, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 30325, new Class[]{Object.class}, Object.class);
        } else {
            return SignupFragment.Step2.mapObject(o);
        }
    }
}
