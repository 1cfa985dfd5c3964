/*
 * Click listener for the empty-state link built by CashTicketAdapter.createNoValidView. It keeps
 * the adapter that made it and, on click, calls that adapter's openHelpPage.
 */
package unnamed;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HowToGetClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The adapter whose help URL is used at click time, so a later setHelpInfo call changes which
     * page opens.
     */
    private final CashTicketAdapter owner;

    private HowToGetClickListener(CashTicketAdapter cashTicketAdapter) {
        this.owner = cashTicketAdapter;
    }

    public static View.OnClickListener create(CashTicketAdapter cashTicketAdapter) {
        // Without a patch this returns a new listener bound to the given adapter.
        return PatchProxy.isSupport(new Object[]{cashTicketAdapter}, null, patchRedirect, true, 25838, new Class[]{CashTicketAdapter.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{cashTicketAdapter}, null, patchRedirect, true, 25838, new Class[]{CashTicketAdapter.class}, View.OnClickListener.class) : new HowToGetClickListener(cashTicketAdapter);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 25837, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 25837, new Class[]{View.class}, Void.TYPE);
        } else {
            // openHelpPage itself does nothing if the adapter has no help URL.
            this.owner.openHelpPage(view);
        }
    }
}
