/*
 * Forwards a click on a campaign entry in a popup to BankCardListFragment.handleCampaignClick. It
 * passes the fragment, the CampaignInfo and the popup window captured by create, together with the
 * clicked view. The private constructor leaves create as the only entry point. Both create and
 * onClick first offer their call to PatchProxy and run their own body only when it reports no
 * redirect.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

import com.meituan.android.wallet.bankcard.append.bean.CampaignInfo;
import com.meituan.android.wallet.bankcard.bankcardlist.BankCardListFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CampaignClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    private final BankCardListFragment fragment;
    /**
     * The campaign data is held by reference as given, so the handler sees it as it stands at
     * click time rather than at creation.
     */
    private final CampaignInfo campaignInfo;
    private final PopupWindow popupWindow;

    private CampaignClickListener(BankCardListFragment fragment, CampaignInfo campaignInfo, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.campaignInfo = campaignInfo;
        this.popupWindow = popupWindow;
    }

    public static OnClickListener create(BankCardListFragment fragment, CampaignInfo campaignInfo, PopupWindow popupWindow) {
        return PatchProxy.isSupport(new Object[]{fragment, campaignInfo, popupWindow}, (Object)null, changeRedirect, true, 26003, new Class[]{BankCardListFragment.class, CampaignInfo.class, PopupWindow.class}, OnClickListener.class)?(OnClickListener)PatchProxy.accessDispatch(new Object[]{fragment, campaignInfo, popupWindow}, (Object)null, changeRedirect, true, 26003, new Class[]{BankCardListFragment.class, CampaignInfo.class, PopupWindow.class}, OnClickListener.class):new CampaignClickListener(fragment, campaignInfo, popupWindow);
    }

    @Override
    public void onClick(View view) {
        if(PatchProxy.isSupport(new Object[]{view}, this, changeRedirect, false, 26002, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeRedirect, false, 26002, new Class[]{View.class}, Void.TYPE);
        } else {
            BankCardListFragment.handleCampaignClick(this.fragment, this.campaignInfo, this.popupWindow, view);
        }
    }
}
