/*
 * Forwards each view click that PatchProxy does not take, together with the WithdrawDetailFragment
 * it was created for, to the static WithdrawDetailFragment.handleViewClick, so the click logic
 * stays in the fragment. create is the only way to build one, and both it and onClick defer to
 * PatchProxy first when patchRedirect supports the call.
 */
package unnamed;

import android.view.View;

import com.meituan.android.wallet.detail.withdrawDetail.WithdrawDetailFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WithdrawClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Held so the static handler knows which fragment instance the click belongs to.
     */
    private final WithdrawDetailFragment fragment;

    private WithdrawClickListener(WithdrawDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(WithdrawDetailFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, 26030, new Class[]{WithdrawDetailFragment.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, 26030, new Class[]{WithdrawDetailFragment.class}, View.OnClickListener.class);
        }
        return new WithdrawClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 26029, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 26029, new Class[]{View.class}, Void.TYPE);
        } else {
            WithdrawDetailFragment.handleViewClick(this.fragment, view);
        }
    }
}
