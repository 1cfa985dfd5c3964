/*
 * Wraps BankCardListFragment.refresh as a Runnable bound to one fragment, so that a refresh can be
 * handed off and run later. create is the only way to get an instance, and run passes the captured
 * fragment to the static refresh unless PatchProxy reports a redirect.
 */
package unnamed;

import com.meituan.android.wallet.bankcard.bankcardlist.BankCardListFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BankCardListRefresher implements Runnable {
    public static ChangeQuickRedirect changeRedirect;
    private final BankCardListFragment fragment;

    private BankCardListRefresher(BankCardListFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(BankCardListFragment fragment) {
        return PatchProxy.isSupport(new Object[]{fragment}, (Object)null, changeRedirect, true, 25951, new Class[]{BankCardListFragment.class}, Runnable.class)?(Runnable)PatchProxy.accessDispatch(new Object[]{fragment}, (Object)null, changeRedirect, true, 25951, new Class[]{BankCardListFragment.class}, Runnable.class):new BankCardListRefresher(fragment);
    }

    @Override
    public void run() {
        // A redirected run skips the refresh call entirely.
        if(PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 25950, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 25950, new Class[0], Void.TYPE);
        } else {
            BankCardListFragment.refresh(this.fragment);
        }
    }
}
