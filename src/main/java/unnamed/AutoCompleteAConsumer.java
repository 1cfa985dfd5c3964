package unnamed;

import android.widget.AutoCompleteTextView;

import com.meituan.passport.LoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Each instance holds the text view it was created with, and each create call builds a new
 * instance.
 */
public final class AutoCompleteAConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;

    private final AutoCompleteTextView view;

    private AutoCompleteAConsumer(AutoCompleteTextView view) {
        this.view = view;
    }

    public static Consumer create(AutoCompleteTextView view) {
        // Because create is static, the patch check passes null as the target and true as the
        // static flag, with id 31906.
        if (PatchProxy.isSupport(new Object[]{view}, null, quickRedirect, true, 31906, new Class[]{AutoCompleteTextView.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{view}, null, quickRedirect, true, 31906, new Class[]{AutoCompleteTextView.class}, Consumer.class);
        } else {
            return new AutoCompleteAConsumer(view);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void call(Object x) {
        // This is a consumer, so void.class is the return type and nothing is returned. The
        // argument must be a BindPhoneRequest.
        if (PatchProxy.isSupport(new Object[]{x}, this, quickRedirect, false, 31905, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{x}, this, quickRedirect, false, 31905, new Class[]{Object.class}, void.class);
        } else {
            LoginFragment.applyRequestToView(view, (BindPhoneRequest) x);
        }
    }
}
