/*
 * Passes each Payload2 it receives, together with the bound LoginFragment, to
 * LoginFragment.handleResponse and returns nothing. A PatchProxy patch can take over both the
 * factory and the call.
 */
package unnamed;

import com.meituan.passport.LoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentResponseConsumer implements ValueAction {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fixed at construction, so every call reports to this same fragment.
     */
    private final LoginFragment fragment;

    private FragmentResponseConsumer(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    /**
     * The factory is static, so its patch check passes a null receiver with the static flag set to
     * true.
     */
    public static ValueAction create(LoginFragment loginFragment) {
        if (PatchProxy.isSupport(new Object[]{loginFragment}, null, patchRedirect, true, 31993, new Class[]{LoginFragment.class}, ValueAction.class)) {
            return (ValueAction) PatchProxy.accessDispatch(new Object[]{loginFragment}, null, patchRedirect, true, 31993, new Class[]{LoginFragment.class}, ValueAction.class);
        }
        return new FragmentResponseConsumer(loginFragment);
    }

    public void call(Object payload) {
        // With a patch registered for this method, the patch handles payload and the early return
        // skips handleResponse.
        if (PatchProxy.isSupport(new Object[]{payload}, this, patchRedirect, false, 31992, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payload}, this, patchRedirect, false, 31992, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // A value that is not a Payload2 throws ClassCastException here.
        LoginFragment.handleResponse(this.fragment, (Payload2) payload);
    }
}
