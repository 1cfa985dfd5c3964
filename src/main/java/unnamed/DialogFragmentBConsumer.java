package unnamed;

import android.support.v4.app.DialogFragment;

import com.meituan.passport.LoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Each instance holds the fragment it was created with, and each create call builds a new
 * instance.
 */
public final class DialogFragmentBConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;

    private final LoginFragment fragment;

    private DialogFragmentBConsumer(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(LoginFragment fragment) {
        // Because create is static, the patch check passes null as the target and true as the
        // static flag, with id 30821.
        if (PatchProxy.isSupport(new Object[]{fragment}, null, quickRedirect, true, 30821, new Class[]{LoginFragment.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{fragment}, null, quickRedirect, true, 30821, new Class[]{LoginFragment.class}, Consumer.class);
        } else {
            return new DialogFragmentBConsumer(fragment);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void call(Object x) {
        // This is a consumer, so void.class is the return type. The argument must be a
        // support-library DialogFragment or the cast throws.
        if (PatchProxy.isSupport(new Object[]{x}, this, quickRedirect, false, 30820, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{x}, this, quickRedirect, false, 30820, new Class[]{Object.class}, void.class);
        } else {
            LoginFragment.onDialog(fragment, (DialogFragment) x);
        }
    }
}
