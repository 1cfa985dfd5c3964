/*
 * Provides a shared Function that passes a Long to SignupFragment.Step2.convertLong, holding no
 * captured state, unlike the per-step Long mapper beside it. getInstance returns the one instance.
 */
package unnamed;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Step2LongBoxFunc implements Function {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Step2LongBoxFunc INSTANCE = new Step2LongBoxFunc();

    private Step2LongBoxFunc() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    /**
     * A non-Long argument throws at the cast. When PatchProxy reports a redirect, its result is
     * returned instead.
     */
    public Object call(Object c) {
        if (PatchProxy.isSupport(new Object[]{c}, this, changeQuickRedirect, false, 30762, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{c}, this, changeQuickRedirect, false, 30762, new Class[]{Object.class}, Object.class);
        } else {
            return SignupFragment.Step2.convertLong((Long) c);
        }
    }
}
