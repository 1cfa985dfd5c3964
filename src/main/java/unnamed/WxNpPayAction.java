/*
 * Handles this payment type only by reporting a stat event: pay sends the key wxnppay, the value 1
 * and null to the shared StatReporter, and no payment step follows.
 */
package unnamed;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WxNpPayAction extends BasePayAction {
	/**
	 * patchRedirect
	 */
	public static ChangeQuickRedirect patchRedirect;
	
	@Override
	public void pay(Activity activity, String transactionId, String tradeNo) {
		// A registered hot patch replaces the report below.
		if (PatchProxy.isSupport(new Object[]{activity, transactionId, tradeNo}, this, patchRedirect, false, 28578, new Class[]{Activity.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, transactionId, tradeNo}, this, patchRedirect, false, 28578, new Class[]{Activity.class, String.class, String.class}, Void.TYPE);
            return;
        }
		StatReporter.getInstance().report("wxnppay", 1, null);
	}
}
