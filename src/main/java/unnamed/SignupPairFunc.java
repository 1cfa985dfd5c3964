/*
 * Stateless function that passes a Pair to SignupFragment.Step3.unpackPair and returns the result.
 * All callers share one instance, and call first lets a patch on redirect take over.
 */
package unnamed;

import android.util.Pair;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SignupPairFunc implements Function {

    public static Function instance() {
        return SignupPairFunc.INSTANCE;
    }

    private SignupPairFunc() {
    }

    /**
     * Eagerly created and fieldless, so a single copy serves every caller.
     */
    private static final SignupPairFunc INSTANCE = new SignupPairFunc();

    @Override
    public Object call(Object pair) {
        if (PatchProxy.isSupport(new Object[]{pair}, this, redirect, false, 30928, new Class[]{Object.class}, Object.class)) { return (Object)PatchProxy.accessDispatch(new Object[]{pair}, this, redirect, false, 30928, new Class[]{Object.class}, Object.class); }
        // Only a Pair or null passes the cast; anything else throws ClassCastException.
        return SignupFragment.Step3.unpackPair((Pair) pair);
    }
    public static ChangeQuickRedirect redirect;
}
