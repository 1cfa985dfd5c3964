/*
 * Turns a click on a view into a call to OptionBankInfoItem.onOptionClick. The call carries the
 * item and the BankFactor captured when the listener was made, plus the view that was clicked.
 * Instances come only from create, since the constructor is private.
 */
package unnamed;

import android.view.View;

import com.meituan.android.pay.model.bean.BankFactor;
import com.meituan.android.pay.widget.bankinfoitem.OptionBankInfoItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OptionClickListener implements View.OnClickListener {

    /**
     * When PatchProxy.isSupport accepts a call, PatchProxy.accessDispatch replaces the body of
     * that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final OptionBankInfoItem item;
    private final BankFactor factor;

    private OptionClickListener(final OptionBankInfoItem view, final BankFactor factor) {
        this.item = view;
        this.factor = factor;
    }

    public static View.OnClickListener create(final OptionBankInfoItem view, final BankFactor factor) {
        if (PatchProxy.isSupport(new Object[]{view, factor}, null, changeQuickRedirect, true, 27504, new Class[]{OptionBankInfoItem.class, BankFactor.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{view, factor}, null, changeQuickRedirect, true, 27504, new Class[]{OptionBankInfoItem.class, BankFactor.class}, View.OnClickListener.class);
        }
        return new OptionClickListener(view, factor);
    }

    @Override
    public void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 27503, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 27503, new Class[]{View.class}, Void.TYPE);
        } else {
            // The factor passed here is the one fixed at creation, not one read from the item at
            // click time.
            OptionBankInfoItem.onOptionClick(this.item, this.factor, view);
        }
    }

}
