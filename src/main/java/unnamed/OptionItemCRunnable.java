/*
 * Wraps one OptionBankInfoItem in a Runnable whose run calls OptionBankInfoItem.runOptionItemC on
 * it. That call can then be posted or scheduled like any other task.
 */
package unnamed;

import com.meituan.android.pay.widget.bankinfoitem.OptionBankInfoItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OptionItemCRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final OptionBankInfoItem item;

    private OptionItemCRunnable(final OptionBankInfoItem view) {
        this.item = view;
    }

    /**
     * The constructor is private, so instances come only from here. The item is fixed at creation
     * and reused on each run.
     */
    public static Runnable create(final OptionBankInfoItem view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, 27490, new Class[]{OptionBankInfoItem.class}, Runnable.class)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, 27490, new Class[]{OptionBankInfoItem.class}, Runnable.class);
        }
        return new OptionItemCRunnable(view);
    }

    @Override
    public void run() {
        // When PatchProxy accepts this call, the dispatch replaces the forward to runOptionItemC.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27489, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27489, new Class[0], Void.TYPE);
        } else {
            OptionBankInfoItem.runOptionItemC(this.item);
        }
    }

}
