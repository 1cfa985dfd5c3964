/*
 * Click listener that keeps one PopupWindow and forwards it, with the clicked view, to
 * BankCardListFragment.handlePopupClick on each click. Only the static create factory can build
 * one.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.meituan.android.wallet.bankcard.bankcardlist.BankCardListFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BankCardListClickListener implements View.OnClickListener {
    /**
     * Hook shared by every instance. If PatchProxy.isSupport finds a patch through it,
     * accessDispatch replaces the method body that follows.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final PopupWindow popupWindow;

    private BankCardListClickListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public static View.OnClickListener create(PopupWindow popupWindow) {
        // The static guard passes null as the target object, because no instance exists yet. The
        // unpatched path wraps the popup in a new listener.
        return PatchProxy.isSupport(new Object[]{popupWindow}, null, patchRedirect, true, 26000, new Class[]{PopupWindow.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{popupWindow}, null, patchRedirect, true, 26000, new Class[]{PopupWindow.class}, View.OnClickListener.class) : new BankCardListClickListener(popupWindow);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 25999, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 25999, new Class[]{View.class}, Void.TYPE);
        } else {
            // The fragment's static handler gets the popup stored at creation rather than anything
            // read from the view.
            BankCardListFragment.handlePopupClick(this.popupWindow, view);
        }
    }
}
