/*
 * Turns a click on a view into a call to HelloPayVerifyFragment.handleCancelClick, passing along
 * the fragment captured when the listener was made.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.meituan.android.pay.fragment.HelloPayVerifyFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HelloPayCancelClickListener implements OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final HelloPayVerifyFragment fragment;

    private HelloPayCancelClickListener(HelloPayVerifyFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The private constructor forces creation through this factory. It returns a new listener
     * bound to the given fragment on each call, unless the patch dispatch supplies the object
     * instead.
     */
    public static OnClickListener create(HelloPayVerifyFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, 27687, new Class[]{HelloPayVerifyFragment.class}, OnClickListener.class)) {
            return (OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, 27687, new Class[]{HelloPayVerifyFragment.class}, OnClickListener.class);
        }
        return new HelloPayCancelClickListener(fragment);
    }

    /**
     * Either the patch dispatch or the static handler runs, never both. The fragment and the
     * clicked view are handed over unchanged.
     */
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 27686, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 27686, new Class[]{View.class}, Void.TYPE);
        } else {
            HelloPayVerifyFragment.handleCancelClick(this.fragment, view);
        }
    }
}
