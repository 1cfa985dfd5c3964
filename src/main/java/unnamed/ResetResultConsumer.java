/*
 * Delivers each Result it receives to ResetPasswordFragment.handleResult, along with the fragment
 * captured by create, so a stream of reset results is handled against that one fragment.
 */
package unnamed;

import com.meituan.passport.ResetPasswordFragment;
import com.meituan.passport.pojo.Result;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResetResultConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;

    /**
     * Kept by strong reference for as long as this consumer lives.
     */
    private final ResetPasswordFragment fragment;

    private ResetResultConsumer(final ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(final ResetPasswordFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, redirect, true, 31423, new Class[]{ResetPasswordFragment.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{fragment}, null, redirect, true, 31423, new Class[]{ResetPasswordFragment.class}, Consumer.class);
        }
        return new ResetResultConsumer(fragment);
    }

    @Override
    public void call(final Object result) {
        // A supported patch redirect replaces the handling entirely, and handleResult is then not
        // called.
        if (PatchProxy.isSupport(new Object[]{result}, this, redirect, false, 31422, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, redirect, false, 31422, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // A non-Result argument throws ClassCastException; null reaches handleResult as is.
        ResetPasswordFragment.handleResult(this.fragment, (Result) result);
    }
}
