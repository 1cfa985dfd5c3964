package unnamed;

import com.meituan.passport.LoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Each instance keeps the list it was given and passes that same reference to every matchRequest
 * call.
 */
public final class LoginAListBinding implements Function {
    public static ChangeQuickRedirect quickRedirect;

    private final List items;

    private LoginAListBinding(List items) {
        this.items = items;
    }

    public static Function create(List items) {
        // Because create is static, the patch check passes null as the target and true as the
        // static flag, with id 31874.
        if (PatchProxy.isSupport(new Object[]{items}, null, quickRedirect, true, 31874, new Class[]{List.class}, Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{items}, null, quickRedirect, true, 31874, new Class[]{List.class}, Function.class);
        } else {
            return new LoginAListBinding(items);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call(Object x) {
        // This instance check passes this and false. The argument must be a BindPhoneRequest.
        if (PatchProxy.isSupport(new Object[]{x}, this, quickRedirect, false, 31873, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{x}, this, quickRedirect, false, 31873, new Class[]{Object.class}, Object.class);
        } else {
            return LoginFragment.matchRequest(items, (BindPhoneRequest) x);
        }
    }
}
