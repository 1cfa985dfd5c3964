package unnamed;

import com.meituan.passport.LoginTabFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Stateless, so one shared instance serves every caller.
 */
public final class PayloadThirdCall implements Function {
    public static ChangeQuickRedirect quickRedirect;
    private static final PayloadThirdCall INSTANCE = new PayloadThirdCall();

    private PayloadThirdCall() {
    }

    /**
     * Has no PatchProxy hook, so the same instance is always returned.
     */
    public static Function instance() {
        return INSTANCE;
    }

    public Object call(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, quickRedirect, false, 31509, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{object}, this, quickRedirect, false, 31509, new Class[]{Object.class}, Object.class);
        }
        // The argument must be a Payload or null. The sibling classes send Payload to hasUser and getUser
        // instead.
        return LoginTabFragment.getError((Payload) object);
    }
}
