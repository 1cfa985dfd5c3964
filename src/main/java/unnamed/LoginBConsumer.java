package unnamed;

import com.meituan.passport.LoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Each instance holds the fragment it was created with, and each create call builds a new
 * instance.
 */
public final class LoginBConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;

    private final LoginFragment fragment;

    private LoginBConsumer(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(LoginFragment fragment) {
        // Because create is static, the patch check passes null as the target and true as the
        // static flag, with id 31871.
        if (PatchProxy.isSupport(new Object[]{fragment}, null, quickRedirect, true, 31871, new Class[]{LoginFragment.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{fragment}, null, quickRedirect, true, 31871, new Class[]{LoginFragment.class}, Consumer.class);
        } else {
            return new LoginBConsumer(fragment);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void call(Object x) {
        // This is a consumer, so both patch calls give void.class as the return type and no value
        // comes back. The argument must be a BindPhoneRequest.
        if (PatchProxy.isSupport(new Object[]{x}, this, quickRedirect, false, 31870, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{x}, this, quickRedirect, false, 31870, new Class[]{Object.class}, void.class);
        } else {
            LoginFragment.onRequest(fragment, (BindPhoneRequest) x);
        }
    }
}
