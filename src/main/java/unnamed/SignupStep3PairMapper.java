/*
 * Shared stateless function that maps each android.util.Pair through SignupFragment.Step3.mapPair,
 * unless a PatchProxy redirect answers.
 */
package unnamed;

import android.util.Pair;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SignupStep3PairMapper implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private SignupStep3PairMapper() {
    }

    private static final SignupStep3PairMapper INSTANCE = new SignupStep3PairMapper();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // A redirect found here returns its own value in place of mapPair.
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, 31320, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, 31320, new Class[]{Object.class}, Object.class);
        }
        // Because the Pair is raw, its elements are unchecked at this point. A non-Pair input
        // throws ClassCastException, and null is passed through.
        return SignupFragment.Step3.mapPair((Pair) o);
    }
}
