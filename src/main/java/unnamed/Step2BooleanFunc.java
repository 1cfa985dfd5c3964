/*
 * Shares one stateless Function that passes a Boolean argument to SignupFragment.Step2.mapBoolean
 * and returns its result. getInstance always returns that instance.
 */
package unnamed;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Step2BooleanFunc implements Function {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Step2BooleanFunc INSTANCE = new Step2BooleanFunc();

    private Step2BooleanFunc() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    /**
     * Casts to Boolean, so a non-Boolean argument throws ClassCastException. A PatchProxy redirect
     * skips the call.
     */
    public Object call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 31195, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 31195, new Class[]{Object.class}, Object.class);
        } else {
            return SignupFragment.Step2.mapBoolean((Boolean) o);
        }
    }
}
