/*
 * Routes each ErrorTipDialog value it receives to RetrievePasswordFragment.showErrorTipDialog,
 * together with the fragment captured at creation, so a stream of dialogs is shown against that
 * one fragment.
 */
package unnamed;

import com.meituan.passport.RetrievePasswordFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorTipConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;

    private final RetrievePasswordFragment fragment;

    private ErrorTipConsumer(final RetrievePasswordFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(final RetrievePasswordFragment fragment) {
        // create builds a new consumer on every call unless a supported patch redirect supplies
        // the Consumer instead.
        if (PatchProxy.isSupport(new Object[]{fragment}, null, redirect, true, 30769, new Class[]{RetrievePasswordFragment.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{fragment}, null, redirect, true, 30769, new Class[]{RetrievePasswordFragment.class}, Consumer.class);
        }
        return new ErrorTipConsumer(fragment);
    }

    @Override
    public void call(final Object dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, redirect, false, 30768, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, redirect, false, 30768, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The argument must be a RetrievePasswordFragment.ErrorTipDialog or null; any other type
        // throws ClassCastException before the fragment is touched.
        RetrievePasswordFragment.showErrorTipDialog(this.fragment, (RetrievePasswordFragment.ErrorTipDialog) dialog);
    }
}
