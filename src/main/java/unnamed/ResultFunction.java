/*
 * Passes each LoginFragment.LoginInfo through LoginFragment.filterLoginInfo and returns the
 * outcome, using one shared, stateless instance.
 */
package unnamed;

import com.meituan.passport.LoginFragment;
import com.meituan.passport.LoginFragment.LoginInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResultFunction implements ValueFunction {
    public static ChangeQuickRedirect patchRedirect;
    private static final ResultFunction INSTANCE = new ResultFunction();

    private ResultFunction() {
    }

    public static ValueFunction getInstance() {
        return INSTANCE;
    }

    /**
     * A patch for this method supplies the result instead. Otherwise, anything other than a
     * LoginInfo or null throws ClassCastException at the cast.
     */
    public Object call(Object info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, patchRedirect, false, 30833, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{info}, this, patchRedirect, false, 30833, new Class[]{Object.class}, Object.class);
        }
        return LoginFragment.filterLoginInfo((LoginFragment.LoginInfo) info);
    }
}
