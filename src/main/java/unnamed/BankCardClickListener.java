/*
 * Turns a click on a bank-card popup entry into a call to the static
 * BankCardListFragment.handleCardClick. It passes along the fragment, card id and popup window
 * captured when the listener was built. Instances come only from create because the constructor is
 * private, and onClick adds the clicked view to the three captured values without changing any of
 * them.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

import com.meituan.android.wallet.bankcard.bankcardlist.BankCardListFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BankCardClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    private final BankCardListFragment fragment;
    private final String cardId;
    private final PopupWindow popupWindow;

    private BankCardClickListener(BankCardListFragment fragment, String cardId, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.cardId = cardId;
        this.popupWindow = popupWindow;
    }

    /**
     * Builds a new listener unless PatchProxy reports a redirect for this static method, in which
     * case the listener returned by PatchProxy.accessDispatch is used instead.
     */
    public static OnClickListener create(BankCardListFragment fragment, String cardId, PopupWindow popupWindow) {
        return PatchProxy.isSupport(new Object[]{fragment, cardId, popupWindow}, (Object)null, changeRedirect, true, 25997, new Class[]{BankCardListFragment.class, String.class, PopupWindow.class}, OnClickListener.class)?(OnClickListener)PatchProxy.accessDispatch(new Object[]{fragment, cardId, popupWindow}, (Object)null, changeRedirect, true, 25997, new Class[]{BankCardListFragment.class, String.class, PopupWindow.class}, OnClickListener.class):new BankCardClickListener(fragment, cardId, popupWindow);
    }

    @Override
    public void onClick(View view) {
        // The same redirect check guards the click: a redirected call skips the forward to the
        // fragment entirely.
        if(PatchProxy.isSupport(new Object[]{view}, this, changeRedirect, false, 25996, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeRedirect, false, 25996, new Class[]{View.class}, Void.TYPE);
        } else {
            BankCardListFragment.handleCardClick(this.fragment, this.cardId, this.popupWindow, view);
        }
    }
}
