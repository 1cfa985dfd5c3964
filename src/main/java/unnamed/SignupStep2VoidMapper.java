/*
 * Shared stateless function that feeds a Void-typed value to SignupFragment.Step2.mapVoid and
 * returns its result, after the PatchProxy redirect check.
 */
package unnamed;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SignupStep2VoidMapper implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private SignupStep2VoidMapper() {
    }

    private static final SignupStep2VoidMapper INSTANCE = new SignupStep2VoidMapper();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // A present redirect returns its own value, and mapVoid is skipped.
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, 31417, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, 31417, new Class[]{Object.class}, Object.class);
        }
        // The input must be null or a Void; any other object throws ClassCastException at this
        // cast.
        return SignupFragment.Step2.mapVoid((Void) o);
    }
}
