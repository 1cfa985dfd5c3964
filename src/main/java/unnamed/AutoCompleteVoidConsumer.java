package unnamed;

import android.widget.AutoCompleteTextView;

import com.meituan.passport.LoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Each instance holds the text view it was created with, and each create call builds a new
 * instance.
 */
public final class AutoCompleteVoidConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;

    private final AutoCompleteTextView view;

    private AutoCompleteVoidConsumer(AutoCompleteTextView view) {
        this.view = view;
    }

    public static Consumer create(AutoCompleteTextView view) {
        // Because create is static, the patch check passes null as the target and true as the
        // static flag, with id 31659.
        if (PatchProxy.isSupport(new Object[]{view}, null, quickRedirect, true, 31659, new Class[]{AutoCompleteTextView.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{view}, null, quickRedirect, true, 31659, new Class[]{AutoCompleteTextView.class}, Consumer.class);
        } else {
            return new AutoCompleteVoidConsumer(view);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void call(Object x) {
        // The (Void) cast below succeeds only for null, because Void has no instances. The patch
        // calls use void.class as the return type.
        if (PatchProxy.isSupport(new Object[]{x}, this, quickRedirect, false, 31658, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{x}, this, quickRedirect, false, 31658, new Class[]{Object.class}, void.class);
        } else {
            LoginFragment.onViewEvent(view, (Void) x);
        }
    }
}
