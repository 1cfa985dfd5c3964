/*
 * Routes clicks on a view to the static WithdrawalListFragment.handleClick, passing the fragment
 * captured at creation together with the clicked view. create returns a new listener on each call,
 * and both create and onClick give way to PatchProxy.accessDispatch when PatchProxy.isSupport
 * reports a redirect.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.meituan.android.wallet.withdrawlist.WithdrawalListFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WithdrawalListClickListener implements OnClickListener {

    public static ChangeQuickRedirect patchRedirect;

    private final WithdrawalListFragment fragment;

    private WithdrawalListClickListener(WithdrawalListFragment fragment) {
        this.fragment = fragment;
    }

    public static OnClickListener create(WithdrawalListFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, 25808, new Class[]{WithdrawalListFragment.class}, OnClickListener.class)) {
            return (OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, 25808, new Class[]{WithdrawalListFragment.class}, OnClickListener.class);
        }
        return new WithdrawalListClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 25807, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 25807, new Class[]{View.class}, Void.TYPE);
        } else {
            // The listener does no filtering by view; every click from any view it is attached to
            // reaches handleClick.
            WithdrawalListFragment.handleClick(fragment, v);
        }
    }
}
