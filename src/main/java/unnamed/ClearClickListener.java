/*
 * Adapts OptionBankInfoItem's static clear handler to the clear-button listener interface of
 * EditTextWithClearAndHelpButton. One item is bound at creation, so a later clear click is routed
 * back to that item.
 */
package unnamed;

import com.meituan.android.pay.widget.EditTextWithClearAndHelpButton;
import com.meituan.android.pay.widget.bankinfoitem.OptionBankInfoItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ClearClickListener implements EditTextWithClearAndHelpButton.OnClearClickListener {

    /**
     * When PatchProxy.isSupport accepts a call, PatchProxy.accessDispatch replaces the body of
     * that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final OptionBankInfoItem item;

    private ClearClickListener(final OptionBankInfoItem view) {
        this.item = view;
    }

    /**
     * The constructor is private, so this is the only way to build an instance. Each call returns
     * a new listener unless the patch hook supplies one.
     */
    public static EditTextWithClearAndHelpButton.OnClearClickListener create(final OptionBankInfoItem view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, 27559, new Class[]{OptionBankInfoItem.class}, EditTextWithClearAndHelpButton.OnClearClickListener.class)) {
            return (EditTextWithClearAndHelpButton.OnClearClickListener) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, 27559, new Class[]{OptionBankInfoItem.class}, EditTextWithClearAndHelpButton.OnClearClickListener.class);
        }
        return new ClearClickListener(view);
    }

    public void onClearClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27558, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27558, new Class[0], Void.TYPE);
        } else {
            OptionBankInfoItem.onClearClick(this.item);
        }
    }

}
