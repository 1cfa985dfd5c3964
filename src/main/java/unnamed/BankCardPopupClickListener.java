/*
 * Turns a click inside a popup into a call to BankCardListFragment.handlePopupClick, passing the
 * popup window captured at creation and the clicked view. Unlike the card listener it holds no
 * fragment, only the window, so the static handler receives nothing else from this object.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

import com.meituan.android.wallet.bankcard.bankcardlist.BankCardListFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BankCardPopupClickListener implements OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    private final PopupWindow popupWindow;

    private BankCardPopupClickListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    /**
     * Returns a new listener around the given window unless PatchProxy reports a redirect, in
     * which case the redirected result is returned instead.
     */
    public static OnClickListener create(PopupWindow popupWindow) {
        return PatchProxy.isSupport(new Object[]{popupWindow}, (Object)null, changeRedirect, true, 25954, new Class[]{PopupWindow.class}, OnClickListener.class)?(OnClickListener)PatchProxy.accessDispatch(new Object[]{popupWindow}, (Object)null, changeRedirect, true, 25954, new Class[]{PopupWindow.class}, OnClickListener.class):new BankCardPopupClickListener(popupWindow);
    }

    @Override
    public void onClick(View view) {
        if(PatchProxy.isSupport(new Object[]{view}, this, changeRedirect, false, 25953, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeRedirect, false, 25953, new Class[]{View.class}, Void.TYPE);
        } else {
            BankCardListFragment.handlePopupClick(this.popupWindow, view);
        }
    }
}
