/*
 * Stateless function that forwards a Pair to SignupFragment.Step3.readPair and returns its result.
 * The one shared instance serves all callers, and call checks redirect for a patch before running.
 */
package unnamed;

import android.util.Pair;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SignupReadPairFunc implements Function {

    private SignupReadPairFunc() {
    }

    /**
     * One instance made at class load; with no state, it can serve every caller.
     */
    private static final SignupReadPairFunc INSTANCE = new SignupReadPairFunc();


    public static Function instance() {
        return SignupReadPairFunc.INSTANCE;
    }


    @Override
    public Object call(Object pair) {
        if (PatchProxy.isSupport(new Object[]{pair}, this, redirect, false, 30495, new Class[]{Object.class}, Object.class)) { return (Object)PatchProxy.accessDispatch(new Object[]{pair}, this, redirect, false, 30495, new Class[]{Object.class}, Object.class); }
        // Input must be a Pair or null, otherwise the cast throws ClassCastException.
        return SignupFragment.Step3.readPair((Pair) pair);
    }
    public static ChangeQuickRedirect redirect;
}
