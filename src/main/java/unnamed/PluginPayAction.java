/*
 * Pays by plugin: pay gives its second argument, as the trade number, to a new PluginPayHelper,
 * whose submit leads to the plugin launch; the third argument is ignored.
 */
package unnamed;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PluginPayAction extends BasePayAction {
    /**
     * patchRedirect
     */
    public static ChangeQuickRedirect patchRedirect;
    
    @Override
    public void pay(Activity activity, String tradeNo, String transactionId) {
        // When a hot patch is registered for this method, PatchProxy runs it instead and no helper
        // is created.
        if (PatchProxy.isSupport(new Object[]{activity, tradeNo, transactionId}, this, patchRedirect, false, 28576, new Class[]{Activity.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, tradeNo, transactionId}, this, patchRedirect, false, 28576, new Class[]{Activity.class, String.class, String.class}, Void.TYPE);
            return;
        }
        new PluginPayHelper(activity).submit(tradeNo);
    }
}
