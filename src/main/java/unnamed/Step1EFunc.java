/*
 * Wraps SignupFragment.Step1.readPayload as a shared Function over Payload2 values. getInstance
 * always returns the instance built during class initialization.
 */
package unnamed;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Step1EFunc implements Function {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Step1EFunc INSTANCE = new Step1EFunc();

    private Step1EFunc() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the PatchProxy-dispatched value when a redirect is supported, otherwise
     * readPayload's result for the argument cast to Payload2.
     */
    public Object call(Object payload2) {
        if (PatchProxy.isSupport(new Object[]{payload2}, this, changeQuickRedirect, false, 31262, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{payload2}, this, changeQuickRedirect, false, 31262, new Class[]{Object.class}, Object.class);
        } else {
            return SignupFragment.Step1.readPayload((Payload2) payload2);
        }
    }
}
