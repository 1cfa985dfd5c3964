/*
 * Asks the hosting activity to refresh itself, for activities that opt in by implementing the
 * nested Refreshable interface.
 */
package unnamed;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RefreshActivityHandler extends BaseJsHandler2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8503, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8503, new Class[0], Void.TYPE);
            return;
        }
        Activity jsHostActivity = jsHost().getActivity();
        // An activity that does not implement Refreshable, or a null activity, is ignored, and no
        // callback is sent to the page.
        if (jsHostActivity instanceof Refreshable) {
            ((Refreshable) jsHostActivity).refresh();
        }
    }

    /**
     * Implemented by a host activity to receive refresh requests from the page.
     */
    public interface Refreshable {
        void refresh();
    }
}
