/*
 * Exposes Step2.fromLong as a stateless OneArgFunc, reached through the shared instance that
 * getInstance returns.
 */
package unnamed;

import com.meituan.passport.SignupFragment.Step2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LongFunc implements OneArgFunc {
    public static ChangeQuickRedirect patchRedirect;
    private static final LongFunc INSTANCE = new LongFunc();

    private LongFunc() {}

    public static OneArgFunc getInstance() {
        return INSTANCE;
    }

    /**
     * The argument is cast to Long before fromLong sees it. A value of another boxed type, such as
     * Integer, throws ClassCastException rather than being widened.
     */
    @Override public Object call(Object value) {
        // Hands the call to a loaded hotfix patch, if any.
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, 30806, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, 30806, new Class[]{Object.class}, Object.class);
        } else
            return Step2.fromLong((Long) value);
    }
}
