/*
 * Stateless function that hands a Pair to SignupFragment.Step3.convertPair and returns whatever it
 * yields. One shared instance serves every caller, and call defers to a patch on redirect.
 */
package unnamed;

import android.util.Pair;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SignupConvertPairFunc implements Function {

    private SignupConvertPairFunc() {
    }

    /**
     * Built at class load; it holds no state, so the same object is returned each time.
     */
    private static final SignupConvertPairFunc INSTANCE = new SignupConvertPairFunc();


    public static Function instance() {
        return SignupConvertPairFunc.INSTANCE;
    }


    @Override
    public Object call(Object pair) {
        if (PatchProxy.isSupport(new Object[]{pair}, this, redirect, false, 30494, new Class[]{Object.class}, Object.class)) { return (Object)PatchProxy.accessDispatch(new Object[]{pair}, this, redirect, false, 30494, new Class[]{Object.class}, Object.class); }
        // Input must be an android.util.Pair or null; other types throw ClassCastException.
        return SignupFragment.Step3.convertPair((Pair) pair);
    }
    public static ChangeQuickRedirect redirect;
}
