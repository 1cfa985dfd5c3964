/*
 * Click listener bound to one WalletCashTicketListFragment. Each click passes that fragment and
 * the clicked view to the fragment's static handleFirstClick. The private constructor leaves
 * create as the only way to build one.
 */
package unnamed;

import android.view.View;

import com.meituan.android.wallet.cashticket.WalletCashTicketListFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CashTicketListFirstClickListener implements View.OnClickListener {
    /**
     * Static hook for this class's patches. When PatchProxy.isSupport finds one for create or
     * onClick, accessDispatch runs the patched code and the original body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final WalletCashTicketListFragment fragment;

    private CashTicketListFirstClickListener(WalletCashTicketListFragment walletCashTicketListFragment) {
        this.fragment = walletCashTicketListFragment;
    }

    public static View.OnClickListener create(WalletCashTicketListFragment walletCashTicketListFragment) {
        // The unpatched path returns a new listener holding the given fragment.
        return PatchProxy.isSupport(new Object[]{walletCashTicketListFragment}, null, patchRedirect, true, 25812, new Class[]{WalletCashTicketListFragment.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{walletCashTicketListFragment}, null, patchRedirect, true, 25812, new Class[]{WalletCashTicketListFragment.class}, View.OnClickListener.class) : new CashTicketListFirstClickListener(walletCashTicketListFragment);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 25811, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 25811, new Class[]{View.class}, Void.TYPE);
        } else {
            // Passing the stored fragment lets the static handler act on that fragment instance.
            WalletCashTicketListFragment.handleFirstClick(this.fragment, view);
        }
    }
}
