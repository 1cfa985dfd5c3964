/*
 * Forwards each click to HelloPayVerifyFragment.handleRetryClick together with the fragment
 * captured when the listener was built.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.meituan.android.pay.fragment.HelloPayVerifyFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HelloPayRetryClickListener implements OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final HelloPayVerifyFragment fragment;

    private HelloPayRetryClickListener(HelloPayVerifyFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so listeners come only from here. Each call yields a new
     * instance tied to the given fragment, or the patch dispatch result when PatchProxy reports
     * support.
     */
    public static OnClickListener create(HelloPayVerifyFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, 27825, new Class[]{HelloPayVerifyFragment.class}, OnClickListener.class)) {
            return (OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, 27825, new Class[]{HelloPayVerifyFragment.class}, OnClickListener.class);
        }
        return new HelloPayRetryClickListener(fragment);
    }

    /**
     * Runs either the patch dispatch or the static handler; the view that was clicked goes to
     * whichever runs.
     */
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 27824, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 27824, new Class[]{View.class}, Void.TYPE);
        } else {
            HelloPayVerifyFragment.handleRetryClick(this.fragment, view);
        }
    }
}
