/*
 * Orders BankCard objects for any code that sorts with a Comparator, by handing each pair to
 * MTCBanksFragment.compareBankCards. One shared instance is created up front and returned by
 * getInstance, since the comparator holds no state.
 */
package unnamed;

import com.meituan.android.pay.fragment.MTCBanksFragment;
import com.meituan.android.pay.model.bean.BankCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Comparator;

public final class BankCardComparator implements Comparator {
    public static ChangeQuickRedirect patchRedirect;
    private static final BankCardComparator INSTANCE = new BankCardComparator();

    private BankCardComparator() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    /**
     * Both arguments are cast to BankCard before the call, so passing any other type throws
     * ClassCastException. The sign of the result comes entirely from compareBankCards, or from the
     * patch dispatch when PatchProxy reports support.
     */
    public int compare(Object o1, Object o2) {
        if (PatchProxy.isSupport(new Object[]{o1, o2}, this, patchRedirect, false, 27606, new Class[]{Object.class, Object.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{o1, o2}, this, patchRedirect, false, 27606, new Class[]{Object.class, Object.class}, Integer.TYPE)).intValue();
        }
        return MTCBanksFragment.compareBankCards((BankCard) o1, (BankCard) o2);
    }
}
