/*
 * Shared stateless function that hands a raw android.util.Pair to SignupFragment.Step3.convertPair
 * and returns its result, after the PatchProxy redirect check.
 */
package unnamed;

import android.util.Pair;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SignupStep3PairConverter implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private SignupStep3PairConverter() {
    }

    private static final SignupStep3PairConverter INSTANCE = new SignupStep3PairConverter();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // A matched redirect supplies the return value, and convertPair is not reached.
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, 30713, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, 30713, new Class[]{Object.class}, Object.class);
        }
        // The cast uses the raw Pair type, so element types are not checked here. Only a non-Pair
        // object throws ClassCastException.
        return SignupFragment.Step3.convertPair((Pair) o);
    }
}
