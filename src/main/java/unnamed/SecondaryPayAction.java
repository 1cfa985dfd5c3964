/*
 * Pays by delegating to the two-argument pay inherited through BasePayAction, passing only the
 * activity and the second argument.
 */
package unnamed;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SecondaryPayAction extends BasePayAction {

    /**
     * changeQuickRedirect
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @Override
    public void pay(Activity activity, String transactionId, String tradeNo) {
        // When a hot patch is registered, PatchProxy handles the call and the delegation below is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{activity, transactionId, tradeNo}, this, changeQuickRedirect, false, 28600, new Class[]{Activity.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, transactionId, tradeNo}, this, changeQuickRedirect, false, 28600, new Class[]{Activity.class, String.class, String.class}, Void.TYPE);
            return;
        }
        pay(activity, transactionId);
    }
}
