/*
 * Stateless two-argument function that forwards a Void and a Pair to
 * SignupFragment.Step3.pairOnClick and returns its result. Every caller shares one instance, and
 * apply checks redirect so a patch can replace it.
 */
package unnamed;

import android.util.Pair;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SignupVoidPairFunc implements BiFunction {
    public static BiFunction instance() {
        return SignupVoidPairFunc.INSTANCE;
    }

    private SignupVoidPairFunc() {
    }

    /**
     * Built once at class load and shared, since it keeps no state.
     */
    private static final SignupVoidPairFunc INSTANCE = new SignupVoidPairFunc();

    @Override
    public Object apply(Object ignored, Object pair) {
        if (PatchProxy.isSupport(new Object[]{ignored, pair}, this, redirect, false, 30723, new Class[]{Object.class, Object.class}, Object.class)) { return (Object)PatchProxy.accessDispatch(new Object[]{ignored, pair}, this, redirect, false, 30723, new Class[]{Object.class, Object.class}, Object.class); }
        // A non-null first argument fails the Void cast, and a non-Pair second argument throws
        // ClassCastException.
        return SignupFragment.Step3.pairOnClick((Void) ignored, (Pair) pair);
    }
    public static ChangeQuickRedirect redirect;
}
