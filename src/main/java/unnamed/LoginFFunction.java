package unnamed;

import com.meituan.passport.LoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * This class keeps no state, so every caller shares one INSTANCE. The argument must be a
 * BindPhoneRequest.
 */
public final class LoginFFunction implements Function {
    public static ChangeQuickRedirect quickRedirect;

    private static final LoginFFunction INSTANCE = new LoginFFunction();

    private LoginFFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call(Object x) {
        // If quickRedirect supports method 31240, the call goes to it. The id and type arrays must
        // match in both calls.
        if (PatchProxy.isSupport(new Object[]{x}, this, quickRedirect, false, 31240, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{x}, this, quickRedirect, false, 31240, new Class[]{Object.class}, Object.class);
        } else {
            return LoginFragment.transformRequest((BindPhoneRequest) x);
        }
    }
}
