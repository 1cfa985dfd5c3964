/*
 * Routes a Payload2 through SignupFragment.Step1.convertPayload as a reusable Function. The single
 * instance from getInstance carries no state between calls.
 */
package unnamed;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Step1BFunc implements Function {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Step1BFunc INSTANCE = new Step1BFunc();

    private Step1BFunc() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    /**
     * When PatchProxy.isSupport is true, the dispatched result replaces the convertPayload call.
     * Otherwise the argument is cast to Payload2 and passed on.
     */
    public Object call(Object payload2) {
        if (PatchProxy.isSupport(new Object[]{payload2}, this, changeQuickRedirect, false, 30475, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{payload2}, this, changeQuickRedirect, false, 30475, new Class[]{Object.class}, Object.class);
        } else {
            return SignupFragment.Step1.convertPayload((Payload2) payload2);
        }
    }
}
