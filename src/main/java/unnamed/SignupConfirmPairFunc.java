/*
 * Stateless two-argument function that passes a Void and a Pair to
 * SignupFragment.Step3.pairOnConfirm and returns its result. A single shared instance serves all
 * callers, and apply checks redirect for a patch first.
 */
package unnamed;

import android.util.Pair;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SignupConfirmPairFunc implements BiFunction {
    public static BiFunction instance() {
        return SignupConfirmPairFunc.INSTANCE;
    }

    private SignupConfirmPairFunc() {
    }

    /**
     * No fields, so one eager instance is reused by every instance() call.
     */
    private static final SignupConfirmPairFunc INSTANCE = new SignupConfirmPairFunc();

    @Override
    public Object apply(Object ignored, Object pair) {
        if (PatchProxy.isSupport(new Object[]{ignored, pair}, this, redirect, false, 31957, new Class[]{Object.class, Object.class}, Object.class)) { return (Object)PatchProxy.accessDispatch(new Object[]{ignored, pair}, this, redirect, false, 31957, new Class[]{Object.class, Object.class}, Object.class); }
        // The first argument is forwarded, not dropped; as a Void it can only be null, and any
        // other object throws ClassCastException.
        return SignupFragment.Step3.pairOnConfirm((Void) ignored, (Pair) pair);
    }
    public static ChangeQuickRedirect redirect;
}
