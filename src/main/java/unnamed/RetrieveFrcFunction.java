/*
 * Turns a Payload2 into the result of RetrievePasswordFragment.toErrorTipDialog, through one
 * shared Function instance that carries no per-call state.
 */
package unnamed;

import com.meituan.passport.RetrievePasswordFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RetrieveFrcFunction implements Function {
    public static ChangeQuickRedirect redirect;

    private static final RetrieveFrcFunction instance = new RetrieveFrcFunction();

    private RetrieveFrcFunction() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object call(final Object payload) {
        if (PatchProxy.isSupport(new Object[]{payload}, this, redirect, false, 31907, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{payload}, this, redirect, false, 31907, new Class[]{Object.class}, Object.class);
        }
        // Runs only when no supported patch redirect answered; a non-Payload2 input throws
        // ClassCastException, and null goes to toErrorTipDialog unchanged.
        return RetrievePasswordFragment.toErrorTipDialog((Payload2) payload);
    }
}
