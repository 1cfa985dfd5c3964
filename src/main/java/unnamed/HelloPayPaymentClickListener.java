/*
 * Binds a fragment and one Payment to a click listener. A click on the view then calls
 * HelloPayVerifyFragment.handlePaymentClick with both.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.meituan.android.pay.fragment.HelloPayVerifyFragment;
import com.meituan.android.pay.model.bean.Payment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HelloPayPaymentClickListener implements OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final HelloPayVerifyFragment fragment;
    /**
     * Fixed at creation, so each listener carries the single Payment that its clicks report.
     */
    private final Payment payment;

    private HelloPayPaymentClickListener(HelloPayVerifyFragment fragment, Payment payment) {
        this.fragment = fragment;
        this.payment = payment;
    }

    /**
     * Creates a new listener on each call unless the patch dispatch supplies one. The fragment and
     * payment are stored as given.
     */
    public static OnClickListener create(HelloPayVerifyFragment fragment, Payment payment) {
        if (PatchProxy.isSupport(new Object[]{fragment, payment}, null, patchRedirect, true, 27678, new Class[]{HelloPayVerifyFragment.class, Payment.class}, OnClickListener.class)) {
            return (OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment, payment}, null, patchRedirect, true, 27678, new Class[]{HelloPayVerifyFragment.class, Payment.class}, OnClickListener.class);
        }
        return new HelloPayPaymentClickListener(fragment, payment);
    }

    /**
     * Passes the fragment, the payment and the clicked view, in that order, to the static handler.
     * The patch dispatch takes the same view when PatchProxy reports support.
     */
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 27677, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 27677, new Class[]{View.class}, Void.TYPE);
        } else {
            HelloPayVerifyFragment.handlePaymentClick(this.fragment, this.payment, view);
        }
    }
}
