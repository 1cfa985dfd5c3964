/*
 * Stateless two-argument function that passes a Void and a Pair to
 * SignupFragment.Step3.pairOnSubmit and returns the result. One shared instance serves every
 * caller, and apply defers to a patch on redirect first.
 */
package unnamed;

import android.util.Pair;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SignupSubmitPairFunc implements BiFunction {
    public static BiFunction instance() {
        return SignupSubmitPairFunc.INSTANCE;
    }

    private SignupSubmitPairFunc() {
    }

    /**
     * Has no fields, so this eager instance is returned by each instance() call.
     */
    private static final SignupSubmitPairFunc INSTANCE = new SignupSubmitPairFunc();

    @Override
    public Object apply(Object ignored, Object pair) {
        if (PatchProxy.isSupport(new Object[]{ignored, pair}, this, redirect, false, 31655, new Class[]{Object.class, Object.class}, Object.class)) { return (Object)PatchProxy.accessDispatch(new Object[]{ignored, pair}, this, redirect, false, 31655, new Class[]{Object.class, Object.class}, Object.class); }
        // The first argument is passed on as a Void, so only null gets through; the second must be
        // a Pair or null.
        return SignupFragment.Step3.pairOnSubmit((Void) ignored, (Pair) pair);
    }
    public static ChangeQuickRedirect redirect;
}
